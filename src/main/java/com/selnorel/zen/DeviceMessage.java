/*
 * Defines the data types, byte codecs and channel bindings that carry device data between Android
 * Java code and Flutter over BasicMessageChannel. Each data class turns itself into a String-keyed
 * map with toMap and back with fromMap. Each codec writes such a map after a one-byte tag from 128
 * upward, so the reader knows which fromMap to call. FlutterPanelApi, FlutterScanDeviceApi and
 * FlutterAddDeviceApi push events from Java to Dart. DeviceApi and DevicePanelApi are implemented
 * in Java and registered with setup to answer calls from Dart. Arguments travel as a positional
 * list, and each answer to Dart is a map holding a "result" or an "error" entry, the latter built
 * by wrapError.
 */
package com.selnorel.zen;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts purely as a namespace: every enum, class, interface and helper here is a static nested
 * member, so callers write DeviceMessage.X and never need an instance of this class.
 */
public class DeviceMessage {
  /**
   * The index of each constant equals its declaration position, 0 through 8. Keep that equality
   * when adding or reordering constants, because the other enums in this file are decoded by
   * position with values()[n], and this one would need the same treatment.
   */
  public enum TuyaSmartDeviceUpgradeStatus {
    UpgradeStatusDefault(0),
    UpgradeStatusReady(1),
    UpgradeStatusUpgrading(2),
    UpgradeStatusSuccess(3),
    UpgradeStatusFailure(4),
    UpgradeStatusWaitingExectue(5),
    UpgradeStatusDownloaded(6),
    UpgradeStatusTimeout(7),
    Unknown(8);

    private int index;

    TuyaSmartDeviceUpgradeStatus(final int index) {
      this.index = index;
    }
  }

  /**
   * Decoded in TuyaSmartFirmwareUpgradeModel.fromMap by position with values()[n], so a constant's
   * index and its position must agree. The filler constants Unknown4 to Unknown8 take slots 4
   * through 8 so that MCU lands at position 9. For example, a wire value of 9 selects values()[9],
   * which is MCU, and encoding MCU writes its index 9, so the round trip returns the same
   * constant.
   */
  public enum FirmwareUpgradeModelType {
    Wifi(0),
    Bluetooth(1),
    GPRS(2),
    Zigbee(3),
    Unknown4(4),
    Unknown5(5),
    Unknown6(6),
    Unknown7(7),
    Unknown8(8),
    MCU(9);

    /**
     * Number written to the wire by TuyaSmartFirmwareUpgradeModel.toMap. Decoding never reads it
     * and uses the ordinal instead, which is why it must equal the constant's position.
     */
    private int index;

    FirmwareUpgradeModelType(final int index) {
      this.index = index;
    }
  }

  /**
   * Follows the same position rule: Unknown at 1 keeps Force at 2 and Manual at 3, so a received 2
   * decodes through values()[2] to Force. Any integer outside 0 to 3 makes values()[n] throw
   * ArrayIndexOutOfBoundsException while the message is being decoded.
   */
  public enum FirmwareUpgradeModelUpgradeType {
    Hint(0),
    Unknown(1),
    Force(2),
    Manual(3);

    /**
     * Sent as the upgradeType value by TuyaSmartFirmwareUpgradeModel.toMap. It must match the
     * ordinal for fromMap to return the same constant.
     */
    private int index;

    FirmwareUpgradeModelUpgradeType(final int index) {
      this.index = index;
    }
  }

  /**
   * Carried in TYBLEAdvModel.bleType: toMap sends index and fromMap reads values()[n]. For
   * example, BLEWifi travels as 4, and a received 4 comes back as BLEWifi. Inserting a constant
   * anywhere but the end shifts the position of every later constant. That changes what each
   * received number decodes to, and leaves the index values out of step with the positions unless
   * every later one is renumbered.
   */
  public enum TYSmartBLEType {
    Empty(0),
    Unknow(1),
    BLE(2),
    BLEPlus(3),
    BLEWifi(4),
    BLESecurity(5),
    BLEWifiSecurity(6),
    BLEWifiPlugPlay(7),
    BLEZigbee(8),
    BLELTESecurity(9),
    BLEBeacon(10);

    /**
     * Sent by TYBLEAdvModel.toMap in place of the constant. It has to equal the constant's ordinal
     * for the trip through fromMap to give back the same constant.
     */
    private int index;

    TYSmartBLEType(final int index) {
      this.index = index;
    }
  }

  /**
   * Holds the advertisement data of one device. It is passed to Dart by didDiscoveryDevice and
   * didAddDevice and received from Dart as the first argument of connectDevice. Every codec in
   * this file tags it 128. All fields are nullable boxed values, and nothing here validates them.
   */
  public static class TYBLEAdvModel {
    private String uuid;

    public String getUuid() {
      return uuid;
    }

    public void setUuid(String setterArg) {
      this.uuid = setterArg;
    }

    private String productId;

    public String getProductId() {
      return productId;
    }

    public void setProductId(String setterArg) {
      this.productId = setterArg;
    }

    private String devId;

    public String getDevId() {
      return devId;
    }

    public void setDevId(String setterArg) {
      this.devId = setterArg;
    }

    private String mac;

    public String getMac() {
      return mac;
    }

    public void setMac(String setterArg) {
      this.mac = setterArg;
    }

    /**
     * Boxed so that a key missing from the incoming map, or sent as null, stays null instead of
     * silently becoming false.
     */
    private Boolean isActive;

    public Boolean getIsActive() {
      return isActive;
    }

    public void setIsActive(Boolean setterArg) {
      this.isActive = setterArg;
    }

    /**
     * Stored as the enum but sent as its index number. See toMap and fromMap for the conversion in
     * both directions.
     */
    private TYSmartBLEType bleType;

    public TYSmartBLEType getBleType() {
      return bleType;
    }

    public void setBleType(TYSmartBLEType setterArg) {
      this.bleType = setterArg;
    }

    /**
     * Kept as Long even though the codec may hand over a small number as Integer. fromMap widens
     * whichever arrives.
     */
    private Long deviceType;

    public Long getDeviceType() {
      return deviceType;
    }

    public void setDeviceType(Long setterArg) {
      this.deviceType = setterArg;
    }

    private Boolean isSupport5G;

    public Boolean getIsSupport5G() {
      return isSupport5G;
    }

    public void setIsSupport5G(Boolean setterArg) {
      this.isSupport5G = setterArg;
    }

    /**
     * The field and its map key are spelled isProuductKey. The Dart side must use that exact key
     * for the value to survive a round trip.
     */
    private Boolean isProuductKey;

    public Boolean getIsProuductKey() {
      return isProuductKey;
    }

    public void setIsProuductKey(Boolean setterArg) {
      this.isProuductKey = setterArg;
    }

    private Long bleProtocolV;

    public Long getBleProtocolV() {
      return bleProtocolV;
    }

    public void setBleProtocolV(Long setterArg) {
      this.bleProtocolV = setterArg;
    }

    private String name;

    public String getName() {
      return name;
    }

    public void setName(String setterArg) {
      this.name = setterArg;
    }

    private String icon;

    public String getIcon() {
      return icon;
    }

    public void setIcon(String setterArg) {
      this.icon = setterArg;
    }

    private String address;

    public String getAddress() {
      return address;
    }

    public void setAddress(String setterArg) {
      this.address = setterArg;
    }

    /**
     * Produces a map of codec-native values only: bleType is flattened to its index, and every
     * other field is put as is. A null field still appears as a key with a null value rather than
     * being left out. The keys are the same strings fromMap reads, so renaming one key on only one
     * side loses that field on the round trip.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("uuid", uuid);
      map.put("productId", productId);
      map.put("devId", devId);
      map.put("mac", mac);
      map.put("isActive", isActive);
      map.put("bleType", bleType == null ? null : bleType.index);
      map.put("deviceType", deviceType);
      map.put("isSupport5G", isSupport5G);
      map.put("isProuductKey", isProuductKey);
      map.put("bleProtocolV", bleProtocolV);
      map.put("name", name);
      map.put("icon", icon);
      map.put("address", address);
      return map;
    }

    /**
     * Builds an instance from a decoded map, and a missing key leaves that field null. The String
     * and Boolean casts are checked at run time, so a value of another type throws
     * ClassCastException while the message is decoded.
     */
    static TYBLEAdvModel fromMap(Map<String, Object> map) {
      TYBLEAdvModel fromMapResult = new TYBLEAdvModel();
      fromMapResult.uuid = (String)map.get("uuid");
      fromMapResult.productId = (String)map.get("productId");
      fromMapResult.devId = (String)map.get("devId");
      fromMapResult.mac = (String)map.get("mac");
      fromMapResult.isActive = (Boolean)map.get("isActive");
      Object bleType = map.get("bleType");
      // (int) applied to an Object is an unboxing cast that needs an Integer, which is what
      // StandardMessageCodec produces for numbers that fit in 32 bits. Example: 3 arrives as
      // Integer 3 and becomes values()[3], BLEPlus. A Long here throws ClassCastException, and a
      // number past 10 throws ArrayIndexOutOfBoundsException.
      fromMapResult.bleType = bleType == null ? null : TYSmartBLEType.values()[(int)bleType];
      Object deviceType = map.get("deviceType");
      // StandardMessageCodec returns Integer for values that fit in 32 bits and Long otherwise, so
      // both are accepted. The conditional promotes both to long before boxing. For example, 7
      // arrives as Integer and is stored as 7L, while 5000000000 arrives as Long and is kept
      // unchanged.
      fromMapResult.deviceType = (deviceType == null) ? null : ((deviceType instanceof Integer) ? (Integer)deviceType : (Long)deviceType);
      fromMapResult.isSupport5G = (Boolean)map.get("isSupport5G");
      fromMapResult.isProuductKey = (Boolean)map.get("isProuductKey");
      Object bleProtocolV = map.get("bleProtocolV");
      // Same Integer-or-Long widening as deviceType, so a small protocol number such as 2 arrives
      // as Integer and is stored as 2L.
      fromMapResult.bleProtocolV = (bleProtocolV == null) ? null : ((bleProtocolV instanceof Integer) ? (Integer)bleProtocolV : (Long)bleProtocolV);
      fromMapResult.name = (String)map.get("name");
      fromMapResult.icon = (String)map.get("icon");
      fromMapResult.address = (String)map.get("address");
      return fromMapResult;
    }

    /**
     * Chained alternative to the setters: each setX returns this so calls can be strung together,
     * and build copies the collected values into a new instance. Fields never set stay null. The
     * builder can be reused, and each build call returns a separate object.
     */
    public static class Builder {

      private String uuid;

      public Builder setUuid(String setterArg) {
        this.uuid = setterArg;
        return this;
      }

      private String productId;

      public Builder setProductId(String setterArg) {
        this.productId = setterArg;
        return this;
      }

      private String devId;

      public Builder setDevId(String setterArg) {
        this.devId = setterArg;
        return this;
      }

      private String mac;

      public Builder setMac(String setterArg) {
        this.mac = setterArg;
        return this;
      }

      private Boolean isActive;

      public Builder setIsActive(Boolean setterArg) {
        this.isActive = setterArg;
        return this;
      }

      private TYSmartBLEType bleType;

      public Builder setBleType(TYSmartBLEType setterArg) {
        this.bleType = setterArg;
        return this;
      }

      private Long deviceType;

      public Builder setDeviceType(Long setterArg) {
        this.deviceType = setterArg;
        return this;
      }

      private Boolean isSupport5G;

      public Builder setIsSupport5G(Boolean setterArg) {
        this.isSupport5G = setterArg;
        return this;
      }

      private Boolean isProuductKey;

      public Builder setIsProuductKey(Boolean setterArg) {
        this.isProuductKey = setterArg;
        return this;
      }

      private Long bleProtocolV;

      public Builder setBleProtocolV(Long setterArg) {
        this.bleProtocolV = setterArg;
        return this;
      }

      private String name;

      public Builder setName(String setterArg) {
        this.name = setterArg;
        return this;
      }

      private String icon;

      public Builder setIcon(String setterArg) {
        this.icon = setterArg;
        return this;
      }

      private String address;

      public Builder setAddress(String setterArg) {
        this.address = setterArg;
        return this;
      }

      /**
       * Copies through the public setters. Every field here is a String, Boolean, Long or enum, so
       * later changes to the builder do not affect a model already built.
       */
      public TYBLEAdvModel build() {
        TYBLEAdvModel buildResult = new TYBLEAdvModel();
        buildResult.setUuid(uuid);
        buildResult.setProductId(productId);
        buildResult.setDevId(devId);
        buildResult.setMac(mac);
        buildResult.setIsActive(isActive);
        buildResult.setBleType(bleType);
        buildResult.setDeviceType(deviceType);
        buildResult.setIsSupport5G(isSupport5G);
        buildResult.setIsProuductKey(isProuductKey);
        buildResult.setBleProtocolV(bleProtocolV);
        buildResult.setName(name);
        buildResult.setIcon(icon);
        buildResult.setAddress(address);
        return buildResult;
      }
    }
  }
  /**
   * Full state of one device, sent to Dart by deviceInfoUpdate and didGetDeviceList and returned
   * as the getDeviceModel result. The collection fields are handed to the codec unconverted, so
   * writing them depends on the codec tagging TuyaSmartSchemaModel elements and
   * TuyaSmartDeviceModelDPCodeInfo values. Each codec that writes this class does include both
   * tags.
   */
  public static class TuyaSmartDeviceModel {
    private String devId;

    public String getDevId() {
      return devId;
    }

    public void setDevId(String setterArg) {
      this.devId = setterArg;
    }

    private String name;

    public String getName() {
      return name;
    }

    public void setName(String setterArg) {
      this.name = setterArg;
    }

    private String iconUrl;

    public String getIconUrl() {
      return iconUrl;
    }

    public void setIconUrl(String setterArg) {
      this.iconUrl = setterArg;
    }

    /**
     * Held as Long and filled by fromMap from either Integer or Long, depending on the size of the
     * number received.
     */
    private Long ability;

    public Long getAbility() {
      return ability;
    }

    public void setAbility(Long setterArg) {
      this.ability = setterArg;
    }

    private Boolean isOnline;

    public Boolean getIsOnline() {
      return isOnline;
    }

    public void setIsOnline(Boolean setterArg) {
      this.isOnline = setterArg;
    }

    /**
     * Untyped map written through the codec as is. Every key and value must be a type
     * StandardMessageCodec or this file's overrides can write, or StandardMessageCodec throws
     * IllegalArgumentException while the message is being sent.
     */
    private Map<Object, Object> dps;

    public Map<Object, Object> getDps() {
      return dps;
    }

    public void setDps(Map<Object, Object> setterArg) {
      this.dps = setterArg;
    }

    private Map<Object, Object> dpCodes;

    public Map<Object, Object> getDpCodes() {
      return dpCodes;
    }

    public void setDpCodes(Map<Object, Object> setterArg) {
      this.dpCodes = setterArg;
    }

    /**
     * Elements are written one by one with the TuyaSmartSchemaModel tag. They are not converted to
     * maps in toMap.
     */
    private List<TuyaSmartSchemaModel> schema;

    public List<TuyaSmartSchemaModel> getSchema() {
      return schema;
    }

    public void setSchema(List<TuyaSmartSchemaModel> setterArg) {
      this.schema = setterArg;
    }

    private String timezoneId;

    public String getTimezoneId() {
      return timezoneId;
    }

    public void setTimezoneId(String setterArg) {
      this.timezoneId = setterArg;
    }

    private String mac;

    public String getMac() {
      return mac;
    }

    public void setMac(String setterArg) {
      this.mac = setterArg;
    }

    private String ip;

    public String getIp() {
      return ip;
    }

    public void setIp(String setterArg) {
      this.ip = setterArg;
    }

    private String productId;

    public String getProductId() {
      return productId;
    }

    public void setProductId(String setterArg) {
      this.productId = setterArg;
    }

    /**
     * Each value is written with the TuyaSmartDeviceModelDPCodeInfo tag, and that class's own
     * toMap flattens the schema nested inside it.
     */
    private Map<String, TuyaSmartDeviceModelDPCodeInfo> dpCodeInfo;

    public Map<String, TuyaSmartDeviceModelDPCodeInfo> getDpCodeInfo() {
      return dpCodeInfo;
    }

    public void setDpCodeInfo(Map<String, TuyaSmartDeviceModelDPCodeInfo> setterArg) {
      this.dpCodeInfo = setterArg;
    }

    private Map<String, String> dpId2Code;

    public Map<String, String> getDpId2Code() {
      return dpId2Code;
    }

    public void setDpId2Code(Map<String, String> setterArg) {
      this.dpId2Code = setterArg;
    }

    /**
     * Unlike TYBLEAdvModel.toMap and TuyaSmartDeviceModelDPCodeInfo.toMap, this puts nested lists
     * and maps in unconverted. StandardMessageCodec writes a list or map by calling writeValue for
     * each element, and the overridden writeValue then tags every TuyaSmartSchemaModel and
     * TuyaSmartDeviceModelDPCodeInfo it meets.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("devId", devId);
      map.put("name", name);
      map.put("iconUrl", iconUrl);
      map.put("ability", ability);
      map.put("isOnline", isOnline);
      map.put("dps", dps);
      map.put("dpCodes", dpCodes);
      map.put("schema", schema);
      map.put("timezoneId", timezoneId);
      map.put("mac", mac);
      map.put("ip", ip);
      map.put("productId", productId);
      map.put("dpCodeInfo", dpCodeInfo);
      map.put("dpId2Code", dpId2Code);
      return map;
    }

    /**
     * The collection casts are unchecked generic casts: they accept any List or Map and convert no
     * elements. An element becomes a model object only if the codec decoded it from tagged bytes.
     * One that arrived as a plain map stays a map and throws ClassCastException only later, when
     * it is read as a model.
     */
    static TuyaSmartDeviceModel fromMap(Map<String, Object> map) {
      TuyaSmartDeviceModel fromMapResult = new TuyaSmartDeviceModel();
      fromMapResult.devId = (String)map.get("devId");
      fromMapResult.name = (String)map.get("name");
      fromMapResult.iconUrl = (String)map.get("iconUrl");
      Object ability = map.get("ability");
      // Same Integer-or-Long widening as the other numeric fields: a value that fits in 32 bits
      // arrives as Integer and is stored as the equal Long.
      fromMapResult.ability = (ability == null) ? null : ((ability instanceof Integer) ? (Integer)ability : (Long)ability);
      fromMapResult.isOnline = (Boolean)map.get("isOnline");
      fromMapResult.dps = (Map<Object, Object>)map.get("dps");
      fromMapResult.dpCodes = (Map<Object, Object>)map.get("dpCodes");
      fromMapResult.schema = (List<TuyaSmartSchemaModel>)map.get("schema");
      fromMapResult.timezoneId = (String)map.get("timezoneId");
      fromMapResult.mac = (String)map.get("mac");
      fromMapResult.ip = (String)map.get("ip");
      fromMapResult.productId = (String)map.get("productId");
      fromMapResult.dpCodeInfo = (Map<String, TuyaSmartDeviceModelDPCodeInfo>)map.get("dpCodeInfo");
      fromMapResult.dpId2Code = (Map<String, String>)map.get("dpId2Code");
      return fromMapResult;
    }

    /**
     * Chained builder with one setter per field. Unset fields stay null in the built model.
     */
    public static class Builder {

      private String devId;

      public Builder setDevId(String setterArg) {
        this.devId = setterArg;
        return this;
      }

      private String name;

      public Builder setName(String setterArg) {
        this.name = setterArg;
        return this;
      }

      private String iconUrl;

      public Builder setIconUrl(String setterArg) {
        this.iconUrl = setterArg;
        return this;
      }

      private Long ability;

      public Builder setAbility(Long setterArg) {
        this.ability = setterArg;
        return this;
      }

      private Boolean isOnline;

      public Builder setIsOnline(Boolean setterArg) {
        this.isOnline = setterArg;
        return this;
      }

      private Map<Object, Object> dps;

      public Builder setDps(Map<Object, Object> setterArg) {
        this.dps = setterArg;
        return this;
      }

      private Map<Object, Object> dpCodes;

      public Builder setDpCodes(Map<Object, Object> setterArg) {
        this.dpCodes = setterArg;
        return this;
      }

      private List<TuyaSmartSchemaModel> schema;

      public Builder setSchema(List<TuyaSmartSchemaModel> setterArg) {
        this.schema = setterArg;
        return this;
      }

      private String timezoneId;

      public Builder setTimezoneId(String setterArg) {
        this.timezoneId = setterArg;
        return this;
      }

      private String mac;

      public Builder setMac(String setterArg) {
        this.mac = setterArg;
        return this;
      }

      private String ip;

      public Builder setIp(String setterArg) {
        this.ip = setterArg;
        return this;
      }

      private String productId;

      public Builder setProductId(String setterArg) {
        this.productId = setterArg;
        return this;
      }

      private Map<String, TuyaSmartDeviceModelDPCodeInfo> dpCodeInfo;

      public Builder setDpCodeInfo(Map<String, TuyaSmartDeviceModelDPCodeInfo> setterArg) {
        this.dpCodeInfo = setterArg;
        return this;
      }

      private Map<String, String> dpId2Code;

      public Builder setDpId2Code(Map<String, String> setterArg) {
        this.dpId2Code = setterArg;
        return this;
      }

      /**
       * Passes the lists and maps by reference, so the built model and the builder share those
       * objects. A change to one after build is visible through the other, and two models built
       * from the same builder share them too.
       */
      public TuyaSmartDeviceModel build() {
        TuyaSmartDeviceModel buildResult = new TuyaSmartDeviceModel();
        buildResult.setDevId(devId);
        buildResult.setName(name);
        buildResult.setIconUrl(iconUrl);
        buildResult.setAbility(ability);
        buildResult.setIsOnline(isOnline);
        buildResult.setDps(dps);
        buildResult.setDpCodes(dpCodes);
        buildResult.setSchema(schema);
        buildResult.setTimezoneId(timezoneId);
        buildResult.setMac(mac);
        buildResult.setIp(ip);
        buildResult.setProductId(productId);
        buildResult.setDpCodeInfo(dpCodeInfo);
        buildResult.setDpId2Code(dpId2Code);
        return buildResult;
      }
    }
  }
  /**
   * Four plain fields: the dpId and code strings, a propertyType string and an untyped
   * propertyRange list. It is written with its own tag when it sits inside
   * TuyaSmartDeviceModel.schema. Inside TuyaSmartDeviceModelDPCodeInfo it is written as an
   * untagged map, which that class's fromMap rebuilds.
   */
  public static class TuyaSmartSchemaModel {
    private String dpId;

    public String getDpId() {
      return dpId;
    }

    public void setDpId(String setterArg) {
      this.dpId = setterArg;
    }

    private String code;

    public String getCode() {
      return code;
    }

    public void setCode(String setterArg) {
      this.code = setterArg;
    }

    private String propertyType;

    public String getPropertyType() {
      return propertyType;
    }

    public void setPropertyType(String setterArg) {
      this.propertyType = setterArg;
    }

    /**
     * Untyped list whose elements go through the codec unchanged, so each must be a type the codec
     * can write.
     */
    private List<Object> propertyRange;

    public List<Object> getPropertyRange() {
      return propertyRange;
    }

    public void setPropertyRange(List<Object> setterArg) {
      this.propertyRange = setterArg;
    }

    /**
     * All four values are already codec-native, so nothing is converted, and null fields are
     * written as null entries.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("dpId", dpId);
      map.put("code", code);
      map.put("propertyType", propertyType);
      map.put("propertyRange", propertyRange);
      return map;
    }

    /**
     * The propertyRange cast is unchecked, so the list is taken as decoded, whatever its elements
     * are.
     */
    static TuyaSmartSchemaModel fromMap(Map<String, Object> map) {
      TuyaSmartSchemaModel fromMapResult = new TuyaSmartSchemaModel();
      fromMapResult.dpId = (String)map.get("dpId");
      fromMapResult.code = (String)map.get("code");
      fromMapResult.propertyType = (String)map.get("propertyType");
      fromMapResult.propertyRange = (List<Object>)map.get("propertyRange");
      return fromMapResult;
    }

    /**
     * Chained builder. Fields never set stay null, and propertyRange is shared by reference with
     * the built model.
     */
    public static class Builder {

      private String dpId;

      public Builder setDpId(String setterArg) {
        this.dpId = setterArg;
        return this;
      }

      private String code;

      public Builder setCode(String setterArg) {
        this.code = setterArg;
        return this;
      }

      private String propertyType;

      public Builder setPropertyType(String setterArg) {
        this.propertyType = setterArg;
        return this;
      }

      private List<Object> propertyRange;

      public Builder setPropertyRange(List<Object> setterArg) {
        this.propertyRange = setterArg;
        return this;
      }

      public TuyaSmartSchemaModel build() {
        TuyaSmartSchemaModel buildResult = new TuyaSmartSchemaModel();
        buildResult.setDpId(dpId);
        buildResult.setCode(code);
        buildResult.setPropertyType(propertyType);
        buildResult.setPropertyRange(propertyRange);
        return buildResult;
      }
    }
  }
  /**
   * One entry of the list returned by getFirmwareUpgradeInfo. The two enum fields travel as their
   * index numbers and are restored by position, while the four strings pass through unchanged.
   */
  public static class TuyaSmartFirmwareUpgradeModel {
    private String desc;

    public String getDesc() {
      return desc;
    }

    public void setDesc(String setterArg) {
      this.desc = setterArg;
    }

    private String typeDesc;

    public String getTypeDesc() {
      return typeDesc;
    }

    public void setTypeDesc(String setterArg) {
      this.typeDesc = setterArg;
    }

    private String upgradeVersion;

    public String getUpgradeVersion() {
      return upgradeVersion;
    }

    public void setUpgradeVersion(String setterArg) {
      this.upgradeVersion = setterArg;
    }

    private String currentVersion;

    public String getCurrentVersion() {
      return currentVersion;
    }

    public void setCurrentVersion(String setterArg) {
      this.currentVersion = setterArg;
    }

    /**
     * Sent as its index, 0 to 3, and restored with FirmwareUpgradeModelUpgradeType.values().
     */
    private FirmwareUpgradeModelUpgradeType upgradeType;

    public FirmwareUpgradeModelUpgradeType getUpgradeType() {
      return upgradeType;
    }

    public void setUpgradeType(FirmwareUpgradeModelUpgradeType setterArg) {
      this.upgradeType = setterArg;
    }

    /**
     * Sent as its index, 0 to 9, and restored with FirmwareUpgradeModelType.values(). Positions 4
     * to 8 belong to the filler constants.
     */
    private FirmwareUpgradeModelType type;

    public FirmwareUpgradeModelType getType() {
      return type;
    }

    public void setType(FirmwareUpgradeModelType setterArg) {
      this.type = setterArg;
    }

    /**
     * Both enum fields become their index, or null when unset. For example, a model with type MCU
     * and upgradeType Force is written with type 9 and upgradeType 2.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("desc", desc);
      map.put("typeDesc", typeDesc);
      map.put("upgradeVersion", upgradeVersion);
      map.put("currentVersion", currentVersion);
      map.put("upgradeType", upgradeType == null ? null : upgradeType.index);
      map.put("type", type == null ? null : type.index);
      return map;
    }

    /**
     * Reverses toMap by position: upgradeType 2 gives values()[2], Force, and type 9 gives
     * values()[9], MCU. A number outside an enum's range throws ArrayIndexOutOfBoundsException,
     * and a number that arrived as Long throws ClassCastException at the (int) cast.
     */
    static TuyaSmartFirmwareUpgradeModel fromMap(Map<String, Object> map) {
      TuyaSmartFirmwareUpgradeModel fromMapResult = new TuyaSmartFirmwareUpgradeModel();
      fromMapResult.desc = (String)map.get("desc");
      fromMapResult.typeDesc = (String)map.get("typeDesc");
      fromMapResult.upgradeVersion = (String)map.get("upgradeVersion");
      fromMapResult.currentVersion = (String)map.get("currentVersion");
      Object upgradeType = map.get("upgradeType");
      fromMapResult.upgradeType = upgradeType == null ? null : FirmwareUpgradeModelUpgradeType.values()[(int)upgradeType];
      Object type = map.get("type");
      fromMapResult.type = type == null ? null : FirmwareUpgradeModelType.values()[(int)type];
      return fromMapResult;
    }

    public static class Builder {

      private String desc;

      public Builder setDesc(String setterArg) {
        this.desc = setterArg;
        return this;
      }

      private String typeDesc;

      public Builder setTypeDesc(String setterArg) {
        this.typeDesc = setterArg;
        return this;
      }

      private String upgradeVersion;

      public Builder setUpgradeVersion(String setterArg) {
        this.upgradeVersion = setterArg;
        return this;
      }

      private String currentVersion;

      public Builder setCurrentVersion(String setterArg) {
        this.currentVersion = setterArg;
        return this;
      }

      private FirmwareUpgradeModelUpgradeType upgradeType;

      public Builder setUpgradeType(FirmwareUpgradeModelUpgradeType setterArg) {
        this.upgradeType = setterArg;
        return this;
      }

      private FirmwareUpgradeModelType type;

      public Builder setType(FirmwareUpgradeModelType setterArg) {
        this.type = setterArg;
        return this;
      }

      /**
       * Copies the six values into a fresh model. Enum and String fields are immutable, so the
       * result does not change with the builder afterwards.
       */
      public TuyaSmartFirmwareUpgradeModel build() {
        TuyaSmartFirmwareUpgradeModel buildResult = new TuyaSmartFirmwareUpgradeModel();
        buildResult.setDesc(desc);
        buildResult.setTypeDesc(typeDesc);
        buildResult.setUpgradeVersion(upgradeVersion);
        buildResult.setCurrentVersion(currentVersion);
        buildResult.setUpgradeType(upgradeType);
        buildResult.setType(type);
        return buildResult;
      }
    }
  }
  /**
   * Pairs a schema with an isChanging flag and serves as the value type of
   * TuyaSmartDeviceModel.dpCodeInfo. Codecs tag it 132 or 130, depending on the codec.
   */
  public static class TuyaSmartDeviceModelDPCodeInfo {
    private TuyaSmartSchemaModel schema;

    public TuyaSmartSchemaModel getSchema() {
      return schema;
    }

    public void setSchema(TuyaSmartSchemaModel setterArg) {
      this.schema = setterArg;
    }

    private Boolean isChanging;

    public Boolean getIsChanging() {
      return isChanging;
    }

    public void setIsChanging(Boolean setterArg) {
      this.isChanging = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      // Turns the nested schema into a plain map here, so it is written without the
      // TuyaSmartSchemaModel tag. fromMap therefore has to rebuild it explicitly instead of
      // relying on the codec.
      map.put("schema", (schema == null) ? null : schema.toMap());
      map.put("isChanging", isChanging);
      return map;
    }

    static TuyaSmartDeviceModelDPCodeInfo fromMap(Map<String, Object> map) {
      TuyaSmartDeviceModelDPCodeInfo fromMapResult = new TuyaSmartDeviceModelDPCodeInfo();
      Object schema = map.get("schema");
      // Reverses the conversion in toMap: the nested value arrives as an untagged map and is
      // turned back into a TuyaSmartSchemaModel here, while a null schema stays null.
      fromMapResult.schema = (schema == null) ? null : TuyaSmartSchemaModel.fromMap((Map<String, Object>)schema);
      fromMapResult.isChanging = (Boolean)map.get("isChanging");
      return fromMapResult;
    }

    public static class Builder {

      private TuyaSmartSchemaModel schema;

      public Builder setSchema(TuyaSmartSchemaModel setterArg) {
        this.schema = setterArg;
        return this;
      }

      private Boolean isChanging;

      public Builder setIsChanging(Boolean setterArg) {
        this.isChanging = setterArg;
        return this;
      }

      public TuyaSmartDeviceModelDPCodeInfo build() {
        TuyaSmartDeviceModelDPCodeInfo buildResult = new TuyaSmartDeviceModelDPCodeInfo();
        buildResult.setSchema(schema);
        buildResult.setIsChanging(isChanging);
        return buildResult;
      }
    }
  }

  /** Callback for handler methods that answer Flutter asynchronously. */
  public interface Result<T> {
    /**
     * The setup handlers forward this value to Flutter as the "result" entry of the reply. Pass
     * null for Void results.
     */
    void success(T result);
    /**
     * The setup handlers turn the Throwable into the "error" entry through wrapError. They reply
     * from whichever method is called, so an implementation should call exactly one of success or
     * error, and only once.
     */
    void error(Throwable error);
  }

  /**
   * Extends StandardMessageCodec with tags 128 to 134 for the seven model classes, taken in the
   * order their names sort. DevicePanelApiCodec and DeviceApiCodec use the same numbers, but
   * FlutterAddDeviceApiCodec numbers its four classes differently. Bytes must therefore be decoded
   * with the codec of the channel that carried them.
   */
  private static class FlutterPanelApiCodec extends StandardMessageCodec {
    /**
     * Single shared instance returned by FlutterPanelApi.getCodec. The codec keeps no state
     * between calls, so one object can serve every channel.
     */
    public static final FlutterPanelApiCodec INSTANCE = new FlutterPanelApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      // type is the tag byte already read from the buffer. Bytes above 127 show up as negative
      // Java bytes, which is why each case casts its constant: (byte) 128 is -128.
      switch (type) {
        case (byte) 128:         
          // After the tag comes an ordinary encoded map. readValue reads that map's own type byte
          // first and then its entries, decoding any nested tags on the way.
          return TYBLEAdvModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 129:         
          return TuyaOperationLog.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 130:         
          return TuyaOperationLogModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 131:         
          return TuyaSmartDeviceModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 132:         
          return TuyaSmartDeviceModelDPCodeInfo.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 133:         
          return TuyaSmartFirmwareUpgradeModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 134:         
          return TuyaSmartSchemaModel.fromMap((Map<String, Object>) readValue(buffer));
        
        default:        
          // Any other tag is one of StandardMessageCodec's own types and is handled by the
          // superclass. A byte it does not know makes it throw IllegalArgumentException.
          return super.readValueOfType(type, buffer);
          
      }
    }
    /**
     * Writes one tag byte, then the object's toMap result. The map goes back through this same
     * method, so model objects nested inside it are tagged too. The instanceof order does not
     * matter, because none of these classes extends another.
     */
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof TYBLEAdvModel) {
        // write(int) keeps only the low 8 bits, so 128 becomes the single byte 0x80, which
        // readValueOfType then sees as (byte) 128.
        stream.write(128);
        writeValue(stream, ((TYBLEAdvModel) value).toMap());
      } else if (value instanceof TuyaOperationLog) {
        stream.write(129);
        writeValue(stream, ((TuyaOperationLog) value).toMap());
      } else if (value instanceof TuyaOperationLogModel) {
        stream.write(130);
        writeValue(stream, ((TuyaOperationLogModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModel) {
        stream.write(131);
        writeValue(stream, ((TuyaSmartDeviceModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModelDPCodeInfo) {
        stream.write(132);
        writeValue(stream, ((TuyaSmartDeviceModelDPCodeInfo) value).toMap());
      } else if (value instanceof TuyaSmartFirmwareUpgradeModel) {
        stream.write(133);
        writeValue(stream, ((TuyaSmartFirmwareUpgradeModel) value).toMap());
      } else if (value instanceof TuyaSmartSchemaModel) {
        stream.write(134);
        writeValue(stream, ((TuyaSmartSchemaModel) value).toMap());
      } else 
{
        // Strings, numbers, lists, maps and the other standard types take the ordinary encoding.
        // For lists and maps the superclass calls back into this override for each element.
        super.writeValue(stream, value);
      }
    }
  }

  /** Represents Flutter messages that can be called from Java.*/
  public static class FlutterPanelApi {
    /**
     * Messenger supplied by the caller and used for every channel this object creates.
     */
    private final BinaryMessenger binaryMessenger;
    public FlutterPanelApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Invoked when Dart has answered one of this class's calls. Every method here passes it null.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    /**
     * Static, so every call in this class uses the same codec object. The receiving side has to
     * decode with the same tag numbers.
     */
    static MessageCodec<Object> getCodec() {
      return FlutterPanelApiCodec.INSTANCE;
    }

    /**
     * Sends the map and the flag as a two-element list, map first. Arguments are identified only
     * by their position in the list, so reordering them here changes what the receiver reads.
     */
    public void didChangeDeviceDPCodes(Map<Object, Object> dpCodesArg, Boolean isIdArg, Reply<Void> callback) {
      // A new channel object is made per call. Channels with the same name on the same messenger
      // reach the same handler, so nothing has to be kept between calls.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterPanelApi.didChangeDeviceDPCodes", getCodec());
      // send returns at once, and the lambda runs later, when Dart answers.
      channel.send(
          new ArrayList<Object>(Arrays.asList(dpCodesArg, isIdArg)),
          channelReply -> {
            // channelReply is discarded and callback gets null. The callback therefore only
            // signals that an answer arrived and carries nothing from it.
            callback.reply(null);
          });
    }
    /**
     * Sends one TuyaSmartDeviceModel. FlutterPanelApiCodec writes it as tag 131 followed by its
     * map, with schema elements tagged 134 and dpCodeInfo values tagged 132.
     */
    public void deviceInfoUpdate(TuyaSmartDeviceModel modelArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterPanelApi.deviceInfoUpdate", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(modelArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
    /**
     * Sends percent as a Double and status as a Long, in that order. status travels as a plain
     * number, not as an encoded enum.
     */
    public void didFirmwareUpdate(Double percentArg, Long statusArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterPanelApi.didFirmwareUpdate", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(percentArg, statusArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
  }
  /**
   * Knows only TYBLEAdvModel, under tag 128. Any other model object given to it falls through to
   * StandardMessageCodec, which throws IllegalArgumentException for a type it cannot write.
   */
  private static class FlutterScanDeviceApiCodec extends StandardMessageCodec {
    /**
     * Shared instance returned by FlutterScanDeviceApi.getCodec.
     */
    public static final FlutterScanDeviceApiCodec INSTANCE = new FlutterScanDeviceApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:         
          return TYBLEAdvModel.fromMap((Map<String, Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
          
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof TYBLEAdvModel) {
        stream.write(128);
        writeValue(stream, ((TYBLEAdvModel) value).toMap());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Represents Flutter messages that can be called from Java.*/
  public static class FlutterScanDeviceApi {
    /**
     * Messenger on which each call below opens its channel.
     */
    private final BinaryMessenger binaryMessenger;
    public FlutterScanDeviceApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Invoked with null once Dart has answered a call.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    static MessageCodec<Object> getCodec() {
      return FlutterScanDeviceApiCodec.INSTANCE;
    }

    /**
     * Sends one device to Dart as a one-element list. The codec writes it as tag 128 followed by
     * the TYBLEAdvModel map, with bleType as its index number.
     */
    public void didDiscoveryDevice(TYBLEAdvModel bleModelArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterScanDeviceApi.didDiscoveryDevice", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(bleModelArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
    /**
     * Sends a single Boolean. Nothing here checks it, so null would be sent as null.
     */
    public void didWifiConfigListener(Boolean isSuccessArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterScanDeviceApi.didWifiConfigListener", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(isSuccessArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
  }
  /**
   * Uses its own numbering: here 129 is TuyaSmartDeviceModel, whereas FlutterPanelApiCodec uses
   * 129 for TuyaOperationLog. Its four classes are exactly those that a TYBLEAdvModel or a
   * TuyaSmartDeviceModel, including the schema and dpCodeInfo inside it, can contain.
   */
  private static class FlutterAddDeviceApiCodec extends StandardMessageCodec {
    /**
     * Shared instance returned by FlutterAddDeviceApi.getCodec.
     */
    public static final FlutterAddDeviceApiCodec INSTANCE = new FlutterAddDeviceApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:         
          return TYBLEAdvModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 129:         
          return TuyaSmartDeviceModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 130:         
          return TuyaSmartDeviceModelDPCodeInfo.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 131:         
          return TuyaSmartSchemaModel.fromMap((Map<String, Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
          
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof TYBLEAdvModel) {
        stream.write(128);
        writeValue(stream, ((TYBLEAdvModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModel) {
        stream.write(129);
        writeValue(stream, ((TuyaSmartDeviceModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModelDPCodeInfo) {
        stream.write(130);
        writeValue(stream, ((TuyaSmartDeviceModelDPCodeInfo) value).toMap());
      } else if (value instanceof TuyaSmartSchemaModel) {
        stream.write(131);
        writeValue(stream, ((TuyaSmartSchemaModel) value).toMap());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Represents Flutter messages that can be called from Java.*/
  public static class FlutterAddDeviceApi {
    /**
     * Messenger on which each call below opens its channel.
     */
    private final BinaryMessenger binaryMessenger;
    public FlutterAddDeviceApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Invoked with null once Dart has answered a call.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    static MessageCodec<Object> getCodec() {
      return FlutterAddDeviceApiCodec.INSTANCE;
    }

    /**
     * Sends one TYBLEAdvModel as a one-element list, tagged 128.
     */
    public void didAddDevice(TYBLEAdvModel bleModelArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterAddDeviceApi.didAddDevice", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(bleModelArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
    /**
     * Arrays.asList called with a single List argument gives a one-element list whose only element
     * is the device list. Dart therefore receives the whole list as its first argument, with each
     * device inside tagged 129 and their schema entries and dpCodeInfo values tagged 131 and 130.
     */
    public void didGetDeviceList(List<TuyaSmartDeviceModel> deviceListArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterAddDeviceApi.didGetDeviceList", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(deviceListArg)),
          channelReply -> {
            callback.reply(null);
          });
    }
  }
  /**
   * Same seven tags, 128 to 134, as FlutterPanelApiCodec. It writes the getDeviceModel,
   * getOperationLogList and getFirmwareUpgradeInfo results to Dart.
   */
  private static class DevicePanelApiCodec extends StandardMessageCodec {
    /**
     * Shared instance returned by DevicePanelApi.getCodec.
     */
    public static final DevicePanelApiCodec INSTANCE = new DevicePanelApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:         
          return TYBLEAdvModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 129:         
          return TuyaOperationLog.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 130:         
          return TuyaOperationLogModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 131:         
          return TuyaSmartDeviceModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 132:         
          return TuyaSmartDeviceModelDPCodeInfo.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 133:         
          return TuyaSmartFirmwareUpgradeModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 134:         
          return TuyaSmartSchemaModel.fromMap((Map<String, Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
          
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof TYBLEAdvModel) {
        stream.write(128);
        writeValue(stream, ((TYBLEAdvModel) value).toMap());
      } else if (value instanceof TuyaOperationLog) {
        stream.write(129);
        writeValue(stream, ((TuyaOperationLog) value).toMap());
      } else if (value instanceof TuyaOperationLogModel) {
        stream.write(130);
        writeValue(stream, ((TuyaOperationLogModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModel) {
        stream.write(131);
        writeValue(stream, ((TuyaSmartDeviceModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModelDPCodeInfo) {
        stream.write(132);
        writeValue(stream, ((TuyaSmartDeviceModelDPCodeInfo) value).toMap());
      } else if (value instanceof TuyaSmartFirmwareUpgradeModel) {
        stream.write(133);
        writeValue(stream, ((TuyaSmartFirmwareUpgradeModel) value).toMap());
      } else if (value instanceof TuyaSmartSchemaModel) {
        stream.write(134);
        writeValue(stream, ((TuyaSmartSchemaModel) value).toMap());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Handler of messages from Flutter.*/
  public interface DevicePanelApi {
    /**
     * Codec installed on every channel that setup creates for this interface.
     */
    static MessageCodec<Object> getCodec() {
      return DevicePanelApiCodec.INSTANCE;
    }
    /**
     * Must answer through callback. A TuyaSmartDeviceModel result is written with tag 131.
     */
    void getDeviceModel(String deviceIdArg, Result<TuyaSmartDeviceModel> callback);
    /**
     * The dps map arrives as decoded, and valueType arrives as any Number, which the handler
     * widens to long before this is called.
     */
    void changeDeviceDPS(Map<Object, Object> dpsArg, Long valueTypeArg, Result<Void> callback);
    /**
     * Takes one non-null string. The reply is a null "result" on success.
     */
    void updateDeviceName(String nameArg, Result<Void> callback);
    /**
     * Receives six non-null arguments, in this order. limit and offset have already been widened
     * from Integer or Long to long.
     */
    void getOperationLogList(String devIdArg, String dpIdsArg, Long limitArg, Long offsetArg, String startTimeArg, String endTimeArg, Result<TuyaOperationLogModel> callback);
    /**
     * Receives no arguments. The handler ignores the incoming message entirely.
     */
    void getFirmwareUpgradeInfo(Result<List<TuyaSmartFirmwareUpgradeModel>> callback);
    /**
     * Receives the type as a plain long. No conversion to FirmwareUpgradeModelType happens on the
     * way in.
     */
    void upgradeFirmware(Long typeArg, Result<Void> callback);

    /** Sets up an instance of `DevicePanelApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, DevicePanelApi api) {
      {
        // Each block binds one method to its own channel name. The name is the only link to the
        // caller on the Dart side, and the blocks do not depend on one another.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.getDeviceModel", getCodec());
        // With a null api every block clears its handler, so calling setup with null detaches a
        // previously registered implementation from all six channels.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            // A new wrapped map is made per message and receives a "result" or an "error" entry
            // before it is sent back.
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // StandardMessageCodec decodes the Dart argument list as an ArrayList, and arguments
              // are read from it by position.
              ArrayList<Object> args = (ArrayList<Object>) message;
              String deviceIdArg = (String) args.get(0);
              // A null argument is rejected by throwing, so the catch below sends an error reply
              // and the api is never called.
              if (deviceIdArg == null) {
                throw new NullPointerException("deviceIdArg unexpectedly null.");
              }
              // The reply is sent from inside the callback, so the implementation may answer after
              // this handler has already returned.
              api.getDeviceModel(deviceIdArg, new Result<TuyaSmartDeviceModel>() {
                @Override
                public void success(TuyaSmartDeviceModel result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              // Reached when argument unpacking fails or the api throws before calling back. The
              // error reply carries wrapError's map.
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          // Removes any handler previously registered under this channel name.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.changeDeviceDPS", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast checks only that the value is a Map. Its keys and values are whatever the
              // codec decoded.
              Map<Object, Object> dpsArg = (Map<Object, Object>) args.get(0);
              if (dpsArg == null) {
                throw new NullPointerException("dpsArg unexpectedly null.");
              }
              // Read as Number because the codec delivers Integer for values that fit in 32 bits
              // and Long otherwise, and longValue widens either. Example: 2 arrives as Integer 2
              // and is passed on as 2L.
              Number valueTypeArg = (Number) args.get(1);
              if (valueTypeArg == null) {
                throw new NullPointerException("valueTypeArg unexpectedly null.");
              }
              api.changeDeviceDPS(dpsArg, valueTypeArg.longValue(), new Result<Void>() {
                @Override
                public void success(Void result) {
                  // A Void success still sends an explicit "result" key with a null value, which
                  // sets it apart from a reply holding "error".
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.updateDeviceName", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // A null name is rejected before updateDeviceName runs.
              String nameArg = (String) args.get(0);
              if (nameArg == null) {
                throw new NullPointerException("nameArg unexpectedly null.");
              }
              // Success replies with a null result, and failure goes through wrapError.
              api.updateDeviceName(nameArg, new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.getOperationLogList", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Arguments 0 to 5 are devId, dpIds, limit, offset, startTime and endTime. Each null
              // check names its argument, so a null limit yields the message
              // "java.lang.NullPointerException: limitArg unexpectedly null.".
              String devIdArg = (String) args.get(0);
              if (devIdArg == null) {
                throw new NullPointerException("devIdArg unexpectedly null.");
              }
              String dpIdsArg = (String) args.get(1);
              if (dpIdsArg == null) {
                throw new NullPointerException("dpIdsArg unexpectedly null.");
              }
              // Accepts Integer or Long, like valueTypeArg in changeDeviceDPS.
              Number limitArg = (Number) args.get(2);
              if (limitArg == null) {
                throw new NullPointerException("limitArg unexpectedly null.");
              }
              Number offsetArg = (Number) args.get(3);
              if (offsetArg == null) {
                throw new NullPointerException("offsetArg unexpectedly null.");
              }
              String startTimeArg = (String) args.get(4);
              if (startTimeArg == null) {
                throw new NullPointerException("startTimeArg unexpectedly null.");
              }
              String endTimeArg = (String) args.get(5);
              if (endTimeArg == null) {
                throw new NullPointerException("endTimeArg unexpectedly null.");
              }
              // Both Number arguments are widened with longValue here. For example, a limit of 20
              // sent as Integer arrives at the api as 20L.
              api.getOperationLogList(devIdArg, dpIdsArg, limitArg.longValue(), offsetArg.longValue(), startTimeArg, endTimeArg, new Result<TuyaOperationLogModel>() {
                @Override
                public void success(TuyaOperationLogModel result) {
                  // result is a TuyaOperationLogModel, which DevicePanelApiCodec writes with tag
                  // 130. Its log list elements each get tag 129.
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.getFirmwareUpgradeInfo", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // No arguments are read, so even an empty or null message reaches the api.
              api.getFirmwareUpgradeInfo(new Result<List<TuyaSmartFirmwareUpgradeModel>>() {
                @Override
                public void success(List<TuyaSmartFirmwareUpgradeModel> result) {
                  // Each element is written with tag 133, with its two enum fields as index
                  // numbers.
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DevicePanelApi.upgradeFirmware", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Accepts Integer or Long and is widened with longValue before the call.
              Number typeArg = (Number) args.get(0);
              if (typeArg == null) {
                throw new NullPointerException("typeArg unexpectedly null.");
              }
              // Forwards the number unchanged. Mapping it to a firmware type is left to the
              // implementation.
              api.upgradeFirmware(typeArg.longValue(), new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
  /**
   * Same seven tags, 128 to 134, as DevicePanelApiCodec. Tag 128 is what lets connectDevice
   * receive a decoded TYBLEAdvModel.
   */
  private static class DeviceApiCodec extends StandardMessageCodec {
    /**
     * Shared instance returned by DeviceApi.getCodec.
     */
    public static final DeviceApiCodec INSTANCE = new DeviceApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:         
          return TYBLEAdvModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 129:         
          return TuyaOperationLog.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 130:         
          return TuyaOperationLogModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 131:         
          return TuyaSmartDeviceModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 132:         
          return TuyaSmartDeviceModelDPCodeInfo.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 133:         
          return TuyaSmartFirmwareUpgradeModel.fromMap((Map<String, Object>) readValue(buffer));
        
        case (byte) 134:         
          return TuyaSmartSchemaModel.fromMap((Map<String, Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
          
      }
    }
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof TYBLEAdvModel) {
        stream.write(128);
        writeValue(stream, ((TYBLEAdvModel) value).toMap());
      } else if (value instanceof TuyaOperationLog) {
        stream.write(129);
        writeValue(stream, ((TuyaOperationLog) value).toMap());
      } else if (value instanceof TuyaOperationLogModel) {
        stream.write(130);
        writeValue(stream, ((TuyaOperationLogModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModel) {
        stream.write(131);
        writeValue(stream, ((TuyaSmartDeviceModel) value).toMap());
      } else if (value instanceof TuyaSmartDeviceModelDPCodeInfo) {
        stream.write(132);
        writeValue(stream, ((TuyaSmartDeviceModelDPCodeInfo) value).toMap());
      } else if (value instanceof TuyaSmartFirmwareUpgradeModel) {
        stream.write(133);
        writeValue(stream, ((TuyaSmartFirmwareUpgradeModel) value).toMap());
      } else if (value instanceof TuyaSmartSchemaModel) {
        stream.write(134);
        writeValue(stream, ((TuyaSmartSchemaModel) value).toMap());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Handler of messages from Flutter.*/
  public interface DeviceApi {
    /**
     * Codec installed on every channel that setup creates for this interface.
     */
    static MessageCodec<Object> getCodec() {
      return DeviceApiCodec.INSTANCE;
    }
    /**
     * Synchronous: the handler replies with a null result as soon as this returns, so the call
     * cannot hand data back to Dart.
     */
    void startScan();
    void stopScan();
    /**
     * Returns nothing: the reply carries null as soon as the method returns, whatever the method
     * does afterwards.
     */
    void getDeviceList(String homeIdArg);
    /**
     * Synchronous, with a null reply sent right after the call returns.
     */
    void stopConnectDevice(String devUuidArg);
    /**
     * Asynchronous. It is answered through callback with a null result or an error, and all four
     * arguments are checked to be non-null first.
     */
    void connectDevice(TYBLEAdvModel bleModelArg, String homeIdArg, String ssidArg, String passwordArg, Result<Void> callback);
    /**
     * Takes no arguments and answers through callback.
     */
    void removeDevice(Result<Void> callback);
    void removeAndResetDevice(Result<Void> callback);
    /**
     * Answers with a String result, which is sent as is, including null.
     */
    void getToken(String homeIdArg, Result<String> callback);
    /**
     * Synchronous. Its three string arguments come from positions 0 to 2 of the message.
     */
    void startConfigWiFi(String ssidArg, String passwordArg, String tokenArg);
    void stopConfigWifi();
    /**
     * postData and the returned map both pass through the codec untyped, so their contents must be
     * codec-writable.
     */
    void requestApi(String apiNameArg, Map<Object, Object> postDataArg, String versionArg, Result<Map<Object, Object>> callback);

    /**
     * Each of the four settings methods answers asynchronously with a Boolean, which may be null
     * and is forwarded unchanged.
     */
    void openAppSettings(Result<Boolean> callback);
    void openAppBluetoothSettings(Result<Boolean> callback);
    void openAppLocationSettings(Result<Boolean> callback);
    void openAppWIFISettings(Result<Boolean> callback);

    /** Sets up an instance of `DeviceApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, DeviceApi api) {
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.startScan", getCodec());
        if (api != null) {
          // Synchronous pattern: the api call runs inside try, and the single reply after the
          // try/catch sends either the null result or the error. That makes one reply per message.
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              api.startScan();
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.stopScan", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              api.stopScan();
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        // Registered here, although the interface declares it after getDeviceList and
        // stopConnectDevice. Registration order has no effect, because each channel has its own
        // name.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.connectDevice", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The cast succeeds only because DeviceApiCodec has already turned the tag-128 bytes
              // into a TYBLEAdvModel. A plain map here would throw ClassCastException, which the
              // catch below sends as an error.
              TYBLEAdvModel bleModelArg = (TYBLEAdvModel) args.get(0);
              if (bleModelArg == null) {
                throw new NullPointerException("bleModelArg unexpectedly null.");
              }
              String homeIdArg = (String) args.get(1);
              if (homeIdArg == null) {
                throw new NullPointerException("homeIdArg unexpectedly null.");
              }
              String ssidArg = (String) args.get(2);
              if (ssidArg == null) {
                throw new NullPointerException("ssidArg unexpectedly null.");
              }
              String passwordArg = (String) args.get(3);
              if (passwordArg == null) {
                throw new NullPointerException("passwordArg unexpectedly null.");
              }
              // The four arguments are passed in message order: the model, homeId, ssid and
              // password.
              api.connectDevice(bleModelArg, homeIdArg, ssidArg, passwordArg, new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.stopConnectDevice", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // Null is rejected here, so stopConnectDevice always receives a string.
              String devUuidArg = (String) args.get(0);
              if (devUuidArg == null) {
                throw new NullPointerException("devUuidArg unexpectedly null.");
              }
              // The reply is sent only after this call returns, so a long-running implementation
              // delays the answer to Dart.
              api.stopConnectDevice(devUuidArg);
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.getDeviceList", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              String homeIdArg = (String) args.get(0);
              if (homeIdArg == null) {
                throw new NullPointerException("homeIdArg unexpectedly null.");
              }
              // As with the other synchronous calls, any data this produces cannot travel in this
              // reply, which holds only null.
              api.getDeviceList(homeIdArg);
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.removeDevice", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Takes no arguments. Only the callback decides when Dart gets its answer.
              api.removeDevice(new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.removeAndResetDevice", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Same asynchronous shape as removeDevice, with its own channel name.
              api.removeAndResetDevice(new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.getToken", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              String homeIdArg = (String) args.get(0);
              if (homeIdArg == null) {
                throw new NullPointerException("homeIdArg unexpectedly null.");
              }
              // The token string reaches Dart as the "result" entry once the implementation calls
              // success.
              api.getToken(homeIdArg, new Result<String>() {
                @Override
                public void success(String result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.startConfigWiFi", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              String ssidArg = (String) args.get(0);
              if (ssidArg == null) {
                throw new NullPointerException("ssidArg unexpectedly null.");
              }
              String passwordArg = (String) args.get(1);
              if (passwordArg == null) {
                throw new NullPointerException("passwordArg unexpectedly null.");
              }
              String tokenArg = (String) args.get(2);
              if (tokenArg == null) {
                throw new NullPointerException("tokenArg unexpectedly null.");
              }
              // The strings are passed in the order ssid, password, token, matching message
              // positions 0 to 2.
              api.startConfigWiFi(ssidArg, passwordArg, tokenArg);
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.stopConfigWifi", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Takes no arguments and replies with null straight after returning.
              api.stopConfigWifi();
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.requestApi", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              String apiNameArg = (String) args.get(0);
              if (apiNameArg == null) {
                throw new NullPointerException("apiNameArg unexpectedly null.");
              }
              // The cast checks only the outer Map type. Nested model tags would already have been
              // decoded into objects.
              Map<Object, Object> postDataArg = (Map<Object, Object>) args.get(1);
              if (postDataArg == null) {
                throw new NullPointerException("postDataArg unexpectedly null.");
              }
              String versionArg = (String) args.get(2);
              if (versionArg == null) {
                throw new NullPointerException("versionArg unexpectedly null.");
              }
              api.requestApi(apiNameArg, postDataArg, versionArg, new Result<Map<Object, Object>>() {
                @Override
                public void success(Map<Object, Object> result) {
                  // The returned map is written as is, so any model objects inside it are tagged
                  // by DeviceApiCodec.
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.openAppSettings", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Takes no arguments. A Boolean result, null included, is forwarded unchanged.
              api.openAppSettings(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.openAppBluetoothSettings", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Same Boolean-result shape as openAppSettings, under its own channel name.
              api.openAppBluetoothSettings(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.openAppLocationSettings", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Same Boolean-result shape as openAppSettings, under its own channel name.
              api.openAppLocationSettings(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.DeviceApi.openAppWIFISettings", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Same Boolean-result shape as openAppSettings, under its own channel name.
              api.openAppWIFISettings(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }
              
                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
  /**
   * One log entry with a numeric dpId, a string value and a numeric timeStamp. It is tagged 129 in
   * the codecs that know it and usually travels inside TuyaOperationLogModel.log.
   */
  public static class TuyaOperationLog {
    private Long dpId;

    public Long getDpId() {
      return dpId;
    }

    public void setDpId(Long setterArg) {
      this.dpId = setterArg;
    }

    private String value;

    public String getValue() {
      return value;
    }

    public void setValue(String setterArg) {
      this.value = setterArg;
    }

    private Long timeStamp;

    public Long getTimeStamp() {
      return timeStamp;
    }

    public void setTimeStamp(Long setterArg) {
      this.timeStamp = setterArg;
    }

    /**
     * All three values are codec-native, so they are put as they are, nulls included.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("dpId", dpId);
      map.put("value", value);
      map.put("timeStamp", timeStamp);
      return map;
    }

    static TuyaOperationLog fromMap(Map<String, Object> map) {
      TuyaOperationLog fromMapResult = new TuyaOperationLog();
      Object dpId = map.get("dpId");
      // Both numbers accept Integer or Long. For example, a timeStamp of 1700000000 fits in 32
      // bits and arrives as Integer, while 3000000000 does not and arrives as Long. Both are
      // stored as Long.
      fromMapResult.dpId = (dpId == null) ? null : ((dpId instanceof Integer) ? (Integer)dpId : (Long)dpId);
      fromMapResult.value = (String)map.get("value");
      Object timeStamp = map.get("timeStamp");
      fromMapResult.timeStamp = (timeStamp == null) ? null : ((timeStamp instanceof Integer) ? (Integer)timeStamp : (Long)timeStamp);
      return fromMapResult;
    }

    /**
     * Chained builder. Fields never set stay null.
     */
    public static class Builder {

      private Long dpId;

      public Builder setDpId(Long setterArg) {
        this.dpId = setterArg;
        return this;
      }

      private String value;

      public Builder setValue(String setterArg) {
        this.value = setterArg;
        return this;
      }

      private Long timeStamp;

      public Builder setTimeStamp(Long setterArg) {
        this.timeStamp = setterArg;
        return this;
      }

      public TuyaOperationLog build() {
        TuyaOperationLog buildResult = new TuyaOperationLog();
        buildResult.setDpId(dpId);
        buildResult.setValue(value);
        buildResult.setTimeStamp(timeStamp);
        return buildResult;
      }
    }
  }
  /**
   * Holds a total count and a list of TuyaOperationLog entries, and is returned by
   * getOperationLogList under tag 130. total and the list size are separate values, and nothing
   * here relates them.
   */
  public static class TuyaOperationLogModel {
    private Long total;

    public Long getTotal() {
      return total;
    }

    public void setTotal(Long setterArg) {
      this.total = setterArg;
    }

    private List<TuyaOperationLog> log;

    public List<TuyaOperationLog> getLog() {
      return log;
    }

    public void setLog(List<TuyaOperationLog> setterArg) {
      this.log = setterArg;
    }

    /**
     * The log list is put unconverted, so the codec tags each TuyaOperationLog element with 129 as
     * it writes the list.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("total", total);
      map.put("log", log);
      return map;
    }

    /**
     * total is widened from Integer or Long. The log cast is unchecked, so its elements are
     * whatever the codec decoded.
     */
    static TuyaOperationLogModel fromMap(Map<String, Object> map) {
      TuyaOperationLogModel fromMapResult = new TuyaOperationLogModel();
      Object total = map.get("total");
      fromMapResult.total = (total == null) ? null : ((total instanceof Integer) ? (Integer)total : (Long)total);
      fromMapResult.log = (List<TuyaOperationLog>)map.get("log");
      return fromMapResult;
    }

    /**
     * Chained builder. The log list is shared by reference with the built model.
     */
    public static class Builder {

      private Long total;

      public Builder setTotal(Long setterArg) {
        this.total = setterArg;
        return this;
      }

      private List<TuyaOperationLog> log;

      public Builder setLog(List<TuyaOperationLog> setterArg) {
        this.log = setterArg;
        return this;
      }

      public TuyaOperationLogModel build() {
        TuyaOperationLogModel buildResult = new TuyaOperationLogModel();
        buildResult.setTotal(total);
        buildResult.setLog(log);
        return buildResult;
      }
    }
  }
/**
 * Builds the error map that every setup handler sends under "error". Example:
 * NullPointerException("deviceIdArg unexpectedly null.") yields code "NullPointerException",
 * message "java.lang.NullPointerException: deviceIdArg unexpectedly null." and details starting
 * with "Cause: null, Stacktrace: ".
 */
private static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    // toString gives the fully qualified class name, followed by ": " and the message when there
    // is one.
    errorMap.put("message", exception.toString());
    // getSimpleName leaves out the package, so the code is the bare class name.
    errorMap.put("code", exception.getClass().getSimpleName());
    // String concatenation turns a missing cause into the text null, so details always begins
    // "Cause: " and then carries the full stack trace from Log.getStackTraceString.
    errorMap.put(
        "details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorMap;
  }
}
