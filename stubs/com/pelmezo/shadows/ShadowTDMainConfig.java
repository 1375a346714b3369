// Host-side stand-in (Robolectric shadow) for the native graphics/environment set-up of the HiSilicon box: nothing to set up on the host.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.thunderapi.TDMainConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TDMainConfig.class)
public class ShadowTDMainConfig {

    @Implementation
    protected void InitBaseGraphic(int graphic) {
    }

    @Implementation
    protected boolean RegisterNativeEnv() {
        return false;
    }

    @Implementation
    protected void ReleaseBaseGraphic() {
    }
}
