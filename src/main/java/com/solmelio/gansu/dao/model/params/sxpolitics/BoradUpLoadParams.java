/*
 * Upload parameters: the inherited key-value map plus the File to send, which is held outside that
 * map.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.io.File;

public class BoradUpLoadParams extends CommonParams {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
