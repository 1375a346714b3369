/*
 * When the router injects SongFragmentActivity, fills its trackRecord from the "SERIALIZABLE"
 * intent extra. It also looks up the router's SerializationService and keeps it in a field.
 */
package com.pelmezo.carplay.song;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.TrackRecord;

public class SongFragmentActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = AppRouter.getInstance().navigation(SerializationService.class);
        SongFragmentActivity substitute = (SongFragmentActivity) target;
        substitute.trackRecord = (TrackRecord) substitute.getIntent().getSerializableExtra("SERIALIZABLE");
    }
}
