/*
 * Holds the machine detail record as public fields, with one getter and one setter per field that
 * read or write it unchanged. No accessor checks or converts a value. @Keep stops the field names
 * from being shrunk or renamed, so any mapping of server data to these fields by name keeps
 * working.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * @description 获取机台详情
 */
@Keep
public class GetBarInfoEntity {
    /**
     * Location fields come as text: the city, district and province names sit next to int IDs for
     * city and province.
     */
    public String address;
    public String app;
    public String auth_code;
    public String bind_time;
    public String city;
    public int city_id;
    public String close;
    /**
     * coin is an int, so it cannot hold a fractional amount.
     */
    public int coin;
    public String create_time;
    public String district;
    public String hardware;
    /**
     * Latitude and longitude are Strings, so the caller must parse them before any numeric use.
     */
    public String latitude;
    public String longitude;
    public String mac_id;
    public String mac_no; //mac 地址
    public int mac_type;
    /**
     * machine_id and store_id are ints while mac_id is a String; compare each one against a value
     * of the same type.
     */
    public int machine_id;
    public String name; //机台名称
    /**
     * The only double field; getNow and setNow pass it through unchanged.
     */
    public double now;
    public String open;
    public int operate_status; //运营状态
    public String os;
    public String province;
    public int province_id;
    /**
     * ptype and mac_type are int codes whose values are not defined in this class.
     */
    public int ptype;
    public String qr; //二维码
    public int remain_day; // 机台授权剩余天数
    /**
     * Fields with a leading underscore keep that form in their accessors get_m, set_m, get_src and
     * set_src.
     */
    public String _m;
    public String _src;

    /**
     * Dates such as service_date, create_time, bind_time and update_time are plain Strings; no
     * format is enforced.
     */
    public String service_date;
    public int sp_id; //sp 大区域id
    public String sp_name; //sp 大区域
    public int sp_sup; //门店中是否有供应商
    public int store_id;
    public String store_name;
    /**
     * support, open and close are Strings with no format enforced here.
     */
    public String support;
    /**
     * tel is a String, so leading zeros and separators are kept exactly as sent.
     */
    public String tel;
    public String update_time;

    /**
     * From here on, each getter returns its field as it is; a missing value stays null for Strings
     * and 0 for ints.
     */
    public String getAddress() {
        return address;
    }

    public String getApp() {
        return app;
    }

    public String getAuth_code() {
        return auth_code;
    }

    /**
     * Returns the stored text; any date parsing is left to callers.
     */
    public String getBind_time() {
        return bind_time;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getClose() {
        return close;
    }

    public int getCoin() {
        return coin;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict() {
        return district;
    }

    public String getHardware() {
        return hardware;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac_id() {
        return mac_id;
    }

    public String getMac_no() {
        return mac_no;
    }

    public int getMac_type() {
        return mac_type;
    }

    public int getMachine_id() {
        return machine_id;
    }

    public String getName() {
        return name;
    }

    public double getNow() {
        return now;
    }

    public String getOpen() {
        return open;
    }

    public int getOperate_status() {
        return operate_status;
    }

    public String getOs() {
        return os;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getPtype() {
        return ptype;
    }

    public String getQr() {
        return qr;
    }

    /**
     * Returns the stored count with no adjustment for the time passed since the record was
     * fetched.
     */
    public int getRemain_day() {
        return remain_day;
    }

    public String getService_date() {
        return service_date;
    }

    public int getSp_id() {
        return sp_id;
    }

    public String getSp_name() {
        return sp_name;
    }

    public int getSp_sup() {
        return sp_sup;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSupport() {
        return support;
    }

    public String getTel() {
        return tel;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns _m unchanged; the accessor name mirrors the field's underscore.
     */
    public String get_m() {
        return _m;
    }

    public String get_src() {
        return _src;
    }

    /**
     * From here on, each setter assigns without checks. For example, setRemain_day(-1) stores -1,
     * and getRemain_day then returns -1.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public void setMac_no(String mac_no) {
        this.mac_no = mac_no;
    }

    public void setMac_type(int mac_type) {
        this.mac_type = mac_type;
    }

    public void setMachine_id(int machine_id) {
        this.machine_id = machine_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts any double, including NaN.
     */
    public void setNow(double now) {
        this.now = now;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOperate_status(int operate_status) {
        this.operate_status = operate_status;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public void setRemain_day(int remain_day) {
        this.remain_day = remain_day;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public void setSp_id(int sp_id) {
        this.sp_id = sp_id;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public void setSp_sup(int sp_sup) {
        this.sp_sup = sp_sup;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void set_m(String _m) {
        this._m = _m;
    }

    public void set_src(String _src) {
        this._src = _src;
    }
}
