package com.pelmezo.ktv;

import java.io.File;

public class SkinPathValidator {

    /**
     * True for the path of an existing skin package file.
     */
    public static boolean isValid(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
