// Stand-in for the QuickSDK channel's role record (not rebuilt): what the game reports of a role.
package com.quicksdk.entity;

public class GameRoleInfo {

	private String serverID;
	private String serverName;
	private String gameRoleName;
	private String gameRoleID;
	private String gameUserLevel;
	private String vipLevel;
	private String gameBalance;
	private String partyName;

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	public void setGameUserLevel(String gameUserLevel) {
		this.gameUserLevel = gameUserLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setGameBalance(String gameBalance) {
		this.gameBalance = gameBalance;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	@Override
	public String toString() {
		return "{serverID=" + serverID + ", serverName=" + serverName + ", roleName=" + gameRoleName
				+ ", roleID=" + gameRoleID + ", level=" + gameUserLevel + ", vipLevel=" + vipLevel
				+ ", balance=" + gameBalance + ", partyName=" + partyName + "}";
	}
}
