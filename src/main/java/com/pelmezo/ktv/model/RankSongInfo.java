package com.pelmezo.ktv.model;

import struct.StructClass;
import struct.StructField;

/**
 * Native record layout: the fixed-length byte arrays hold encoded strings. The high nibble of
 * btMediaType gives the language used to decode them.
 */
@StructClass
public class RankSongInfo extends BaseInfo {
    @StructField
    public byte[] szMediaSerialNo = new byte[10]; //媒体唯一标识
    @StructField
    public int dwMediaID; //媒体标识/排序
    @StructField
    public int dwActorID; //演唱索引
    @StructField
    public byte btMediaType; //媒体类型
    @StructField
    public byte[] szMediaName = new byte[32]; //媒体名称
    @StructField
    public byte btMediaStar; //评分
    @StructField
    public byte[] szSingerName1 = new byte[16]; //歌手1
    @StructField
    public byte[] szSingerName2 = new byte[16]; //歌手2
    @StructField
    public byte btMediaLanguage; //媒体语种索引
    @StructField
    public byte btMediaGroup; //媒体组索引
    @StructField
    public byte btMyLib; //是否需要容错处理 0不支持1支持
    @StructField
    public int dwSPos; //点歌位置
    @StructField
    public byte btSupportMR; //是否支持伴奏模式(true: 支持， false: 不支持)
}
