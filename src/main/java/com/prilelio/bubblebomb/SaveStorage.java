package com.prilelio.bubblebomb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Reads, writes, and keeps in memory the player's saved game data (encoded as Base64,
 * a binary-to-text encoding scheme, and stored in a JSON file in the game's local folder).
 */
public final class SaveStorage {
    // Location of the save file, and its cached (already read) contents.
    private FileHandle file = Gdx.files.local("bin/bubblebomb.json");
    /**
     * Null until the first load or save.
     */
    private FishPool cached;
    /**
     * Never changed after construction, so the plain-JSON branches below are not taken.
     */
    private boolean encoded = true;

    /**
     * Creates a storage object. The data is always Base64 encoded; the argument is not used.
     *
     * @param encoded Not used.
     */
    public SaveStorage(boolean encoded) {

    }

    /**
     * Loads and returns the player's saved game data, reading the file from disk the first
     * time and caching the data afterwards. Returns empty data if there is no file yet.
     */
    public final FishPool load() {
        // The file is read at most once. Later calls return the same object, even if the file has
        // changed.
        if (cached == null) {
            if (file == null) cached = new FishPool();
            if (file.exists()) {
                // Try reading & converting its contents.
                Json json = new Json();
                // The file holds Base64 text, which is decoded to JSON before parsing. A corrupted
                // file makes the decoder or the parser throw, instead of falling back to empty
                // data.
                if (this.encoded)
                    cached = json.fromJson(FishPool.class, Base64Coder.decodeString(file.readString()));
                else
                    cached = json.fromJson(FishPool.class, file.readString());

            }

            // Nothing could be read, so start with an empty save.
            if (cached == null) cached = new FishPool();
        }
        return cached;
    }

    /**
     * Caches the given save data and writes it to disk as JSON (so that it can later be
     * loaded by the load method).
     */
    public final void save(FishPool progress) {
        // The cache is updated before writing, so load returns this object even if the write then
        // fails.
        this.cached = progress;
        Json json = new Json();
        // Writes standard JSON with quoted names, not libGDX's relaxed output.
        json.setOutputType(JsonWriter.OutputType.json);
        // false overwrites the file instead of appending to it.
        if (this.encoded)
            file.writeString(Base64Coder.encodeString(json.prettyPrint(progress)), false);
        else {
            file.writeString(json.prettyPrint(progress), false);
        }
    }
}
