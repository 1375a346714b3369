/*
 * Numbers the native struct kinds with an enum. Constants without an explicit id take the next
 * number from a shared static counter, so their ids follow declaration order. Each constant
 * exposes its id through the public type field and getType.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

/**
 * Native struct ids of the KTV database protocol.
 */
public class TDStructInfo {

/**
 * Unknown(-1) leaves the counter at 0, ReceiveNormal(0) sets it to 1, Send then gets 1, ActorInfo
 * gets 2, and so on. StructTypeNum is last, so its id equals the number of constants from
 * ReceiveNormal to MediaType. Inserting or reordering constants shifts every id after that point.
 */
public enum StructType {
    Unknown(-1), ReceiveNormal(0), Send,
    ActorInfo, ActorType, SongInfo,
    RankType, RankData, ClassSubType,
    DatabaseSongInfo, RecordInfo,
    LyricData, ActorDetail, AvailableKey,
    SearchBarThinkWord, SearchBarResultMediaInfo,
    MobileKtvUserInfo, MobileKtvUserSongInfo,
    MobileKtvRecommendSongInfo, RecipeChannelsInfo,
    RecipeTypesInfo, RecipesForMemberInfo,
    TaoCanOrPeiSongDetailsInfo, RecipefeeInfo,
    PayRecipeInfo, RecipeInfo, ConsumeInfo,
    TastesInfo, ErrorCodesInfo, MemberInfo,
    RoomFeeRuleInfo, RoomfeeRule, AlipayOrderInfo,
    AutoPresentDetailInfo, GradeMediaName,
    VideoName, SaleInfo, WeatherInfo, SurveyTypeInfo,
    SurveyAdvertisement, CallType, NewCallType,
    KTVActivityListName, KtvActivityResult, ActivityInfo,
    ActivitySongDetails, RelatedDetailInfo, RelateDescription,
    CGSongInfo, RelatedStatusInfo, RelateAward, SweepstakesResult,
    RoomRtmpAddr, RoomWxCode, PresentOrDiscountInfo, GetStaffDiscount,
    StaffBookingRoomInfo, CarouselVideoADInfo, CarouselCustomVideoInfo,
    SkinInfo, ShareSongInfo, ModuleUpdateInfo, MemberCardInfo, TechnicInfo,
    VipQueanInfo, QueanInfoDetailList, TechnicCallStageWorkInfo,
    MyRoomGirlInfo, BarGirlReportInfo, RoomReportInfo, VIPSettingInfo,TemplateInfo, IntegerInfo,
    SystemSettingInfo, MediaDownloadingInfo,
    ST_ModuleUniqueNo, ST_TaxiMsgInfo, ST_InsteadDriverMsgInfo, ST_Taxi,
    BarleyNetTypeInfo, Barley,CloudMusicShadowTableData,MediaType,
    StructTypeNum;

    public int type;


    public int getType() {
        return type;
    }

    /**
     * Enum constants are constructed in declaration order, which is why reading the counter here
     * gives one more than the previous constant's id.
     */
    private StructType() {
        this(TypeCounter.getCounter());
    }

    private StructType(int i) {
        type = i;
        // Each constructor leaves the counter at its own id plus one, ready for the next implicit
        // constant.
        TypeCounter.setCounter(type + 1);
    }

    /**
     * After the enum initializes, counter holds StructTypeNum's id plus one. Writing it later does
     * not change ids already assigned.
     */
    public static class TypeCounter {
        public static int counter = 0;

        public static int getCounter() {
            return counter;
        }

        public static int setCounter(int s) {
            counter = s;
            return s;
        }
    }
}
}
