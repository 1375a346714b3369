/*
 * Enumerates the places a picked song can be chosen from, pairing each constant with a fixed
 * lowercase text key.
 */
package com.pelmezo.data.db.pickedsong;

public enum SongSource {
    WEB_VIEW_BANNED("web_view_banned"),
    LOCAL_BANNER("local_banner"),
    SONG_NAME("song_name"),
    SINGER_SONG("singer_song"),
    CLASSFY_SONG("classfy_song"),
    GLOBAL_SEARCH_SONG("global_search_song"),    //全局搜索
    RANKING_SONG("ranking_song"),
    CHILDREN_SONG("children_song"),     //儿童歌曲
    RECOMMEND_SONG("recommend_song"), //首推
    HISTORY_SONG("history_song"),
    WEIXIN_SONG("weixin_song"),
    MIAI_SONG("miai_song"),
    RESOURCE_SYNC_SONG("resource_sync_song"),  //资源同步
    COLLECTION_SONG("collection_song");        //歌曲收藏

    SongSource(String source) {
        this.source = source;
    }

    /**
     * Key used as the stored text value; it is set per constant, so renaming a constant leaves its
     * key unchanged.
     */
    public final String source;
}
