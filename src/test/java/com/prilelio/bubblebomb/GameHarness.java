package com.prilelio.bubblebomb;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test-side hosts for the game: a headless libGDX application whose local files and preferences
 * live in a temporary folder, a GL20 stand-in that hands out ids and answers "compiled" and
 * "linked", a 480x800 graphics stand-in, and audio and net stand-ins that record what the game
 * plays and opens.
 */
final class GameHarness {
	/** Sound and music files in the order the game played them. */
	static final List<String> played = new CopyOnWriteArrayList<>();
	/** Addresses handed to Gdx.net.openURI. */
	static final List<String> opened = new CopyOnWriteArrayList<>();
	/** The pixels last uploaded to each texture, by its GL handle. */
	static final Map<Integer, ByteBuffer> uploads = new ConcurrentHashMap<>();
	static volatile boolean musicPlaying;
	static volatile boolean exited = true;
	static File folder;

	private GameHarness() {
	}

	/** Starts a new game on a fresh save and settings, as libGDX would: create() first. */
	static BubbleBombGame start(Callback callback) throws Exception {
		if (exited)
			boot();
		for (File f : folder.listFiles())
			deleteAll(f);
		played.clear();
		opened.clear();
		uploads.clear();
		musicPlaying = false;
		return restart(callback);
	}

	/** Starts a new game on the save and settings that are already stored. */
	static BubbleBombGame restart(Callback callback) {
		BubbleBombGame game = new BubbleBombGame(null, callback);
		game.create();
		return game;
	}

	/** Renders frames until the condition holds; fails after 20 s. */
	static void until(BubbleBombGame game, BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				fail("condition not reached");
			game.render();
			Thread.sleep(5);
		}
	}

	/** Renders the game through the splash screen to the menu. */
	static GameScreen2 menu(BubbleBombGame game) throws InterruptedException {
		until(game, () -> game.getScreen() instanceof GameScreen2);
		return (GameScreen2) game.getScreen();
	}

	/** Whether the pixels uploaded for the texture hold the given RGBA8888 colour. */
	static boolean shows(Texture texture, int rgba) {
		ByteBuffer pixels = uploads.get(texture.getTextureObjectHandle());
		for (int i = 0; i + 4 <= pixels.limit(); i += 4)
			if (pixels.getInt(i) == rgba)
				return true;
		return false;
	}

	/** Fires a touch down and up at the middle of the actor, as the stage would. */
	static void press(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(p.x);
			event.setStageY(p.y);
			actor.fire(event);
		}
	}

	/** The actor of the stage that carries a listener of the given class. */
	static Actor withListener(Stage stage, Class<? extends EventListener> type) {
		for (Actor actor : stage.getActors())
			for (EventListener listener : actor.getListeners())
				if (type.isInstance(listener))
					return actor;
		throw new AssertionError("no actor with " + type.getSimpleName());
	}

	private static void boot() throws Exception {
		folder = java.nio.file.Files.createTempDirectory("bubblebomb").toFile();
		folder.deleteOnExit();
		exited = false;
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void dispose() {
				exited = true;
			}
		}) {
			@Override
			public Preferences getPreferences(String name) {
				return new HeadlessPreferences(new FileHandle(new File(folder, name)));
			}
		};
		AtomicInteger ids = new AtomicInteger();
		AtomicInteger bound = new AtomicInteger();
		Gdx.gl = Gdx.gl20 = stand(GL20.class, (p, m, args) -> {
			if (m.getName().equals("glBindTexture"))
				bound.set((Integer) args[1]);
			if (m.getName().equals("glTexImage2D") && args[8] instanceof ByteBuffer)
				uploads.put(bound.get(), ByteBuffer.allocate(((ByteBuffer) args[8]).remaining()).put(((ByteBuffer) args[8]).duplicate()));
			if (m.getName().startsWith("glGet") && args != null)
				for (Object a : args)
					if (a instanceof IntBuffer)
						((IntBuffer) a).put(0, 1);
			if (m.getName().equals("glGetError"))
				return 0;
			return m.getReturnType() == int.class ? ids.incrementAndGet() : zero(m.getReturnType());
		});
		Gdx.gl30 = null;
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 480;
			}

			@Override
			public int getHeight() {
				return 800;
			}

			@Override
			public float getDeltaTime() {
				return 0.05f;
			}
		};
		Files files = Gdx.files;
		Gdx.files = stand(Files.class, (p, m, args) -> m.getName().equals("local")
				? new FileHandle(new File(folder, (String) args[0])) : m.invoke(files, args));
		Gdx.net = stand(Net.class, (p, m, args) -> {
			if (m.getName().equals("openURI"))
				opened.add((String) args[0]);
			return zero(m.getReturnType());
		});
		Gdx.audio = stand(Audio.class, (p, m, args) -> {
			String name = ((FileHandle) args[0]).path();
			if (m.getName().equals("newSound"))
				return stand(Sound.class, (s, call, a) -> {
					if (call.getName().equals("play"))
						played.add(name);
					return zero(call.getReturnType());
				});
			boolean[] disposed = { false };
			return stand(Music.class, (s, call, a) -> {
				// A released player refuses to play, as Android's does.
				if (call.getName().equals("dispose"))
					disposed[0] = true;
				if (call.getName().equals("play") && disposed[0])
					throw new IllegalStateException("music played after dispose");
				if (call.getName().equals("play")) {
					played.add(name);
					musicPlaying = true;
				} else if (call.getName().equals("stop") || call.getName().equals("pause")) {
					musicPlaying = false;
				} else if (call.getName().equals("isPlaying")) {
					return musicPlaying;
				}
				return zero(call.getReturnType());
			});
		});
	}

	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteAll(child);
		file.delete();
	}

	private static <T> T stand(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class<?>[] { type }, handler));
	}

	private static Object zero(Class<?> type) {
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == float.class)
			return 0f;
		if (type == boolean.class)
			return false;
		return type == String.class ? "" : null;
	}
}
