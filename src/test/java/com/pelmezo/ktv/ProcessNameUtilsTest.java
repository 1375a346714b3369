package com.pelmezo.ktv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProcessNameUtilsTest {

    @Test
    public void theAppRunsInItsMainProcess() {
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                ProcessNameUtils.getProcessName(RuntimeEnvironment.getApplication()));
    }
}
