/*
 * Looks up the USB devices listed by the system UsbManager, reached through the application
 * context. Each lookup walks the device list and stops at the first device accepted by
 * matchesVendorProduct, which compares a vendor and product id pair, or by matchesProductName,
 * which looks for keywords in the product name. Product names are read only from Lollipop on, and
 * serial numbers only from Lollipop up to but not including Q.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.Collection;
import java.util.HashMap;

public class UsbUtils {
    /** @return 是否含有指定设备 */
    public static boolean hasDeviceByIds(Integer... vidPidS) {
        // Arguments are expected as vendor id followed by product id, as matchesVendorProduct
        // reads them.
        UsbManager usbManager = (UsbManager)AppContext.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Collection<UsbDevice> usbDevices = deviceList.values();
        for(UsbDevice device : usbDevices) {
            if (matchesVendorProduct(device, vidPidS)) {
                return true;
            }
        }
        return false;
    }

    /** @return 是否含有指定设备 */
    public static boolean hasDeviceByNames(String... deviceNames) {
        UsbManager usbManager = (UsbManager)AppContext.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Collection<UsbDevice> usbDevices = deviceList.values();
        for(UsbDevice device : usbDevices) {
            if (matchesProductName(device, deviceNames)) {
                return true;
            }
        }
        return false;
    }

    /** @return 通过 VID PID 找出 产品名字 */
    public static String findProductNameByIds(Integer... vid_pid) {
        UsbManager usbManager = (UsbManager)AppContext.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Collection<UsbDevice> usbDevices = deviceList.values();
        for(UsbDevice device : usbDevices) {
            if (matchesVendorProduct(device, vid_pid)) {
                // A match below Lollipop does not return, so the loop goes on and ends with the
                // empty string, which is also the result when no device matches.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return device.getProductName();
                }
            }
        }
        return "";
    }

    /** @return 通过产品名字关键字 找出 产品名字 */
    public static String findProductNameByKeywords(String... keywords) {
        UsbManager usbManager = (UsbManager)AppContext.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Collection<UsbDevice> usbDevices = deviceList.values();
        for(UsbDevice device : usbDevices) {
            if (matchesProductName(device, keywords)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return device.getProductName();
                }
            }
        }
        // Unlike findProductNameByIds, no match gives null rather than an empty string.
        return null;
    }

    /** @return 通过 VID PID 找出 序列号 */
    public static String getSerialNumberByIds(Integer... vidPirS) {
        UsbManager usbManager = (UsbManager)AppContext.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDevices = usbManager.getDeviceList();
        Collection<UsbDevice> values = usbDevices.values();
        for (UsbDevice device : values) {
            if(matchesVendorProduct(device, vidPirS)) {
                // From Q on, UsbDevice.getSerialNumber needs the app to hold permission for the
                // device, so the serial is read only from Lollipop up to Q; on other versions the
                // result is an empty string even for a matching device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return device.getSerialNumber();
                }
            }
        }
        return "";
    }

    /** @return 通过 UsbDevice 找出 序列号 */
    public static String getSerialNumberByDevice(UsbDevice targetDevice, Integer... vidPirS) {
        // A null device fails the match and yields an empty string.
        if(matchesVendorProduct(targetDevice, vidPirS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return targetDevice.getSerialNumber();
            }
        }
        return "";
    }

    public static boolean matchesVendorProduct(UsbDevice device, Integer... vidPirS) {
        if(device == null)
            return false;
        int deviceVID = device.getVendorId();
        int devicePID = device.getProductId();
        KtvLog.log("UsbUtils", String.format("vid : %s pid : %s", deviceVID, devicePID));
        // Only the first two arguments are used, as vendor id then product id, and any extra ones
        // are ignored. Example: ids (1, 2) match a device with vendor id 1 and product id 2. Each
        // device checked is logged, so a list walk logs every device up to the first match.
        return deviceVID == vidPirS[0].intValue() && devicePID == vidPirS[1].intValue();
    }

    public static boolean matchesProductName(UsbDevice device, String... deviceNames) {
        if(device == null)
            return false;
        String deviceName = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deviceName = device.getProductName();
        }
        KtvLog.log("UsbUtils", String.format("deviceName : %s", deviceName));
        // Below Lollipop the name stays null and is passed as such to
        // DateStringUtils.isMeaningful. Matching is a case-sensitive substring test where any one
        // keyword is enough; for example, the name "USB Audio Mic" with keywords "Cam" and "Mic"
        // matches on "Mic".
        if (DateStringUtils.isMeaningful(deviceName)) {
            //只要包含一条keyword 就获取产品名字
            for(String keyword : deviceNames) {
                if(deviceName.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }
}
