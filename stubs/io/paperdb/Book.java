// Stand-in for Paper's Book (io.paperdb, not served here): each key one file, written with Kryo.
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class Book {
    private final Kryo kryo = new Kryo();
    private final File dir;

    Book(File dir) {
        this.dir = dir;
        kryo.setRegistrationRequired(false);
    }

    private File file(String key) {
        return new File(dir, key);
    }

    public <T> Book write(String key, T value) {
        try (Output out = new Output(new FileOutputStream(file(key)))) {
            kryo.writeClassAndObject(out, value);
        } catch (FileNotFoundException e) {
            // IllegalStateException here; Paper's write throws its own PaperDbException.
            throw new IllegalStateException(e);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        if (!contains(key))
            return null;
        try (Input in = new Input(new FileInputStream(file(key)))) {
            return (T) kryo.readClassAndObject(in);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public void delete(String key) {
        file(key).delete();
    }
}
