/*
 * Plays Unity's part by calling SDK methods by name through reflection, one line of the calls file
 * at a time. It echoes each line, any return value and all Android log output to standard output.
 * A line is a method and one argument, or extFunc, a function name and its data: "extFunc exit {}"
 * splits into extFunc, exit and {}, while a pay line keeps its whole JSON, spaces included, as one
 * argument. When a call leaves the activity finishing, the rest of its lifecycle is driven so the
 * SDK's destroy runs.
 */
package com.velvato.game;

import com.velvato.game.sdks.GameSDKManager;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part (Unity is not rebuilt): Android starts GameActivity, then each line of the
 * file named by -Dcalls is a call of the game's scripts on the SDK object, a method name and its
 * argument (extFunc: the function name, then its data). Every log line goes to standard output.
 * Kept out of the test suite; run it with mvn -q test -Dtest=UnityExample -Dcalls=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		Object sdk = GameSDKManager.getSDK();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (line.isBlank()) continue;
			String[] words = line.trim().split(" ", line.startsWith("extFunc ") ? 3 : 2);
			Object[] args = Arrays.copyOfRange(words, 1, words.length, Object[].class);
			Method call = null;
			// A method matches by name and argument count only, and the last match found wins;
			// Object's own methods are left out. Every argument is a String, so a match taking
			// other parameter types fails in invoke.
			for (Method method : sdk.getClass().getMethods()) {
				if (method.getName().equals(words[0]) && method.getParameterCount() == args.length
						&& method.getDeclaringClass() != Object.class) call = method;
			}
			System.out.println("> " + line);
			if (call == null) {
				System.out.println("no such method with " + args.length + " argument(s): " + words[0] + ", skipped");
				continue;
			}
			Object result = call.invoke(sdk, args);
			if (call.getReturnType() != void.class) System.out.println(words[0] + " returned " + result);
			if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
				System.out.println("GameActivity is closing");
				// This teardown runs once: isDestroyed is true afterwards, so later lines trigger
				// no second teardown.
				controller.pause().stop().destroy();
			}
		}
	}
}
