/*
 * Stand-in for Play services' Wearable DataMap (not served): named values (strings, numbers,
 * nested maps and lists of maps) that travel between the two sides as bytes.
 */
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap {

    private static final byte NULL = 0, STRING = 1, INT = 2, FLOAT = 3, MAP = 4, MAP_LIST = 5;

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        Object value = values.get(key);
        return value instanceof Float ? (Float) value : 0f;
    }

    public void putDataMap(String key, DataMap value) {
        values.put(key, value);
    }

    public DataMap getDataMap(String key) {
        Object value = values.get(key);
        return value instanceof DataMap ? (DataMap) value : null;
    }

    public void putDataMapArrayList(String key, ArrayList<DataMap> value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<DataMap> getDataMapArrayList(String key) {
        Object value = values.get(key);
        return value instanceof ArrayList ? (ArrayList<DataMap>) value : null;
    }

    /**
     * These bytes use this stub's own layout, not the library's encoding, so only this class's
     * fromByteArray can read them back. For each entry the layout is the entry count, then the
     * key, a type byte and the value.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Null or no bytes give an empty map. */
    public static DataMap fromByteArray(byte[] bytes) {
        DataMap dataMap = new DataMap();
        if (bytes != null && bytes.length > 0) {
            try {
                dataMap.read(new DataInputStream(new ByteArrayInputStream(bytes)));
            } catch (IOException e) {
                throw new IllegalArgumentException("Not a DataMap", e);
            }
        }
        return dataMap;
    }

    @SuppressWarnings("unchecked")
    private void write(DataOutputStream out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value == null) {
                out.writeByte(NULL);
            } else if (value instanceof String) {
                out.writeByte(STRING);
                // writeUTF cannot take a key or string longer than 65535 encoded bytes. Such a
                // value throws here, and toByteArray rethrows it as IllegalStateException, a limit
                // the library's encoding does not have.
                out.writeUTF((String) value);
            } else if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof DataMap) {
                out.writeByte(MAP);
                ((DataMap) value).write(out);
            } else {
                ArrayList<DataMap> list = (ArrayList<DataMap>) value;
                out.writeByte(MAP_LIST);
                out.writeInt(list.size());
                for (DataMap item : list) {
                    item.write(out);
                }
            }
        }
    }

    private void read(DataInputStream in) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            byte type = in.readByte();
            if (type == NULL) {
                values.put(key, null);
            } else if (type == STRING) {
                values.put(key, in.readUTF());
            } else if (type == INT) {
                values.put(key, in.readInt());
            } else if (type == FLOAT) {
                values.put(key, in.readFloat());
            } else if (type == MAP) {
                DataMap item = new DataMap();
                item.read(in);
                values.put(key, item);
            } else {
                int size = in.readInt();
                ArrayList<DataMap> list = new ArrayList<DataMap>();
                for (int j = 0; j < size; j++) {
                    DataMap item = new DataMap();
                    item.read(in);
                    list.add(item);
                }
                values.put(key, list);
            }
        }
    }
}
