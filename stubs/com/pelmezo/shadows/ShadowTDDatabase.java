// Host-side stand-in (Robolectric shadow) for the native KTV song database client (a box server protocol): no server is there, queries answer 0/false/empty.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.thunderapi.TDDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TDDatabase.class)
public class ShadowTDDatabase {

    @Implementation
    protected static void native_init() {
    }

    @Implementation
    protected static void ReleaseContext(int nativeContext) {
    }

    @Implementation
    protected byte[] GetOnePictureFromDatabase(String strURL) {
        return null;
    }

    @Implementation
    protected static boolean GetOnePictureFromDatabaseSaveToFile( String strURL, String strPath, String strSongName) {
        return false;
    }

    @Implementation
    protected static boolean GetBmpPicturesFromDatabaseSaveToFile( String strURL, String strPath, String[] strSongName, int width, int height, int[] pstVxy, boolean isUtf8) {
        return false;
    }

    @Implementation
    protected static boolean GetPicturesFromDatabaseSaveToFile( String strURL, String strPath, String[] strSongName, int[] pstVxy) {
        return false;
    }

    @Implementation
    protected static boolean GetThunderPicturesFromDatabaseSaveToBmpFile( String strURL, String strPath, String[] strSongName, int[] pstVxy, boolean isUtf8) {
        return false;
    }

    @Implementation
    protected static int GetNativeMovieIsNotExist(byte[] movielist) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabaseAllServer(byte[] songlist, int limit) {
        return 0;
    }

    @Implementation
    protected int GetNativeCloudSongData(byte[] songlist, int limit) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabase(byte[] songlist, int limit, int langugeType) {
        return 0;
    }

    @Implementation
    protected int GetNativeCloudKtvSongDataToContext(byte[] songlist, int limit) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabaseToContext(byte[] songlist, int limit, int langugeType) {
        return 0;
    }

    @Implementation
    protected int GetNativeThunderBusinessDataToContext(byte[] songlist, int limit, int version) {
        return 0;
    }

    @Implementation
    protected int GetNativeThunderBusinessDataForPayToContext(byte[] queryInfos, int unitSize, int bussinesType) {
        return 0;
    }

    @Implementation
    protected int GetNativeCloudKtvSongDataToContextByServerIP( byte[] songlist, int limit, String serverIP) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabaseByGroupID(byte[] songlist, int limit, int groupID) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabaseAsync(Object context, byte[] songlist, int limit, int langugeType, int nFlag) {
        return 0;
    }

    @Implementation
    protected int GetNativeDatabaseByIp(byte[] songlist, int limit, int langugeType, byte[] serverIP) {
        return 0;
    }

    @Implementation
    protected int GetNativeThunderServiceDataToContext(byte[] songlist, int limit, int version) {
        return 0;
    }

    @Implementation
    protected int GetNativeThunderServiceDataToContextByIP(byte[] songlist, int limit, int version, String serverIP) {
        return 0;
    }
}
