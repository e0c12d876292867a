/*
 * Keeps one shared AppData holding the stored driver User, persisted with Java serialization to a
 * private file in the app's files directory. getInstance must run first: it records the Context
 * that saveData later uses and, on first call, restores the instance from the file or creates an
 * empty one. setDriver and clearData write the whole object back after each change.
 */
package com.velratra.taxizoneclients.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppData implements Serializable {
    /**
     * Static, so it is not part of the serialized form; only driver1 is written to the file.
     */
    private static transient AppData trackRouteSaveData = null;
    private static transient final String filename = "saved_driver_info";
    private User driver1;
    private static transient Context context = null;

    public static AppData getInstance(Context context) {
        AppData.context = context;
        // Loads from disk only once per process; later calls just replace the stored Context and
        // return the cached object.
        if (trackRouteSaveData == null) {
            trackRouteSaveData = loadSavedInstance(context, filename);
            if (trackRouteSaveData == null) trackRouteSaveData = new AppData();
        }
        return trackRouteSaveData;
    }

    private static AppData loadSavedInstance(Context context, String fileName) {
        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream is = null;
        // Any read or class-mismatch failure is printed and yields null, which getInstance turns
        // into a fresh empty instance.
        try (FileInputStream fis = new FileInputStream(file)) {
            is = new ObjectInputStream(fis);
            Object object = is.readObject();
            is.close();
            return (AppData) object;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public User getDriver() {
        return trackRouteSaveData.driver1;
    }

    public void setDriver(User driver) {
        trackRouteSaveData.driver1 = driver;
        saveData();
    }

    public boolean clearData() {
        this.driver1 = null;
        return saveData();
    }

    public boolean saveData() {
        File dir = AppData.context.getFilesDir();
        File file = new File(dir, filename);

        ObjectOutputStream os;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            os = new ObjectOutputStream(fos);
            os.writeObject(this);
            os.flush();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
