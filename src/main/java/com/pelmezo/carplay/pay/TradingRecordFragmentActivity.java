/*
 * Activity routed at /vip/TradingRecordFragmentActivity that shows the trading-record tabs.
 */
package com.pelmezo.carplay.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/vip/TradingRecordFragmentActivity")
public class TradingRecordFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        // Puts TradingRecordFragment into lay_content_container after the base activity's own setup.
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new TradingRecordFragment());
    }
}
