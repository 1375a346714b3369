/*
 * Static mappers that turn API entities into Song objects and convert between Song, OrderedSong
 * and other song sources. Each method builds a fresh target and copies fields one by one, filling
 * fields a source lacks with empty strings or fixed numbers. The list methods apply the
 * single-item mappers in order and collect the results into a new ArrayList. Several mappers ask
 * the score service whether the song can be scored, and several parse string acc and org values as
 * integers.
 */
package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.api.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SongConverter {
    /**
     * is_like and isVipSong count as true only when equal to 1. The song id must be set before
     * scoreAble, because the score service is queried with song.getSongId().
     */
    @NotNull
    public static Song songEntityToSong(SongEntity entity) {
        Song song = new Song();
        song.setTitle(entity.getMusic_name());
        song.setSongId(entity.getSongId());
        song.setArtistName(entity.getSinger());
        song.setArtistID(entity.getSingerId());
        song.setScoreAble(ServiceManager.getScoreService().songScoreAble(song.getSongId()));
        song.setAcc(entity.getAcc());
        song.setOrg(entity.getOrg());
        song.setLiKed(entity.getIs_like() == 1);
        song.setVipSong(entity.getIsVipSong() == 1);
        song.setIsSupportLyric(entity.getIsSupportLyric());
        // The first flag becomes the language label; a null or empty flag list falls back to
        // getLanguage.
        if (entity.getFlag() != null && entity.getFlag().size() > 0) {
            song.setLanguageIntl(entity.getFlag().get(0));
        } else {
            song.setLanguageIntl(entity.getLanguage());
        }
        return song;
    }

    /**
     * Same mapping as songEntityToSong for a home page song bean, whose like and VIP values are
     * already booleans.
     */
    @NotNull
    public static Song homeSongToSong(HomeInfoEntity.DisplayListBean.SongListBean bean) {
        Song song = new Song();
        song.setSongId(bean.getSongId());
        song.setTitle(bean.getSongName());
        song.setArtistID(bean.getSingerId());
        song.setArtistName(bean.getSingerName());
        song.setScoreAble(ServiceManager.getScoreService().songScoreAble(song.getSongId()));
        song.setAcc(bean.getAcc());
        song.setOrg(bean.getOrg());
        song.setLiKed(bean.isLike());
        song.setVipSong(bean.isVipSong());
        song.setIsSupportLyric(bean.getIsSupportLyric());
        if (bean.getFlag() != null && bean.getFlag().size() > 0) {
            song.setLanguageIntl(bean.getFlag().get(0));
        } else {
            song.setLanguageIntl(bean.getLanguage());
        }
        return song;

    }


    /**
     * acc and org arrive as strings and go through Integer.parseInt, so a null or non-numeric
     * value throws NumberFormatException; the singer id is converted to a String, and only this
     * mapper sets the image, from singer_head.
     */
    @NotNull
    public static Song collectionToSong(CollectionEntity entity) {
        Song song = new Song();
        song.setTitle(entity.getMusic_name());
        song.setSongId(entity.getSongid());
        song.setArtistName(entity.getSinger());
        song.setArtistID(String.valueOf(entity.getSingerid()));
        song.setScoreAble(ServiceManager.getScoreService().songScoreAble(song.getSongId()));
        song.setAcc(Integer.parseInt(entity.getAcc()));
        song.setOrg(Integer.parseInt(entity.getOrg()));
        song.setImg(entity.getSinger_head());
        song.setLiKed(entity.getIs_like() == 1);
        song.setVipSong(entity.getIsVipSong() == 1);//收藏的列表 VIP 是这样判断的吗？
        song.setIsSupportLyric(entity.getIsSupportLyric());
        if (entity.getFlag() != null && entity.getFlag().size() > 0) {
            song.setLanguageIntl(entity.getFlag().get(0));
        } else {
            song.setLanguageIntl(entity.getLanguage());
        }
        return song;
    }

    /**
     * Copies a Song into an OrderedSong; liked state, image and score flag are not carried over,
     * and no database primary id is set.
     */
    @NotNull
    public static OrderedSong songToModel(Song s) {
        OrderedSong song = new OrderedSong();
        song.setSongId(s.getSongId());
        song.setSongTitle(s.getTitle());
        song.setArtistId(s.getArtistID());
        song.setArtistName(s.getArtistName());
        song.setSongPath(s.getPath());
        song.setSongVolume(s.getVolume());
        song.setSongAcc(s.getAcc());
        song.setSongOrg(s.getOrg());
        song.setSongLang(s.getLang());
        song.setSongLangName(s.getLanguageIntl());
        song.setVideoType(s.getVideoType());
        song.setCategory(s.getCategory());
        song.setStartPlayTime(s.getStartPlayTime());
        song.setVipSong(s.isVipSong());
        song.setSongListId(s.getSongLisId());
        song.setSongListName(s.getSongListName());
        song.setLyricSupport(s.getIsSupportLyric());
        return song;
    }

    /**
     * Maps each PickedSong getter onto an OrderedSong field as listed, for example getPosition
     * into songId and getDuration into songAcc; category is always empty and the database primary
     * id comes from getId.
     */
    @NotNull
    public static OrderedSong pickedSongToModel(PickedSong ss) {
        OrderedSong song = new OrderedSong();
        song.setSongId(ss.getPosition());
        song.setSongTitle(ss.getTitle());
        song.setArtistId(ss.getSinger());
        song.setArtistName(ss.getArtist());
        song.setSongPath(ss.getPath());
        song.setSongVolume(ss.getQuality());
        song.setSongAcc(ss.getDuration());
        song.setSongOrg(ss.getIndex());
        song.setSongLang(ss.getCategory());
        song.setSongLangName(ss.getLanguage());
        song.setVideoType(ss.getRemark());

        song.setCategory("");
        song.setStartPlayTime(ss.getUrl());

        song.setDbPrimaryId(ss.getId());
        song.setVipSong(ss.isPlayable());
        song.setSongListId(ss.getCoverUrl());
        song.setSongListName(ss.getMvUrl());
        song.setLyricSupport(ss.getLyricUrl());
        return song;
    }

    /**
     * Copies fields one to one from a ReportSongSource, including its database primary id, but
     * always leaves category and start play time empty.
     */
    @NotNull
    public static OrderedSong reportSongToModel(ReportSongSource ss) {
        OrderedSong song = new OrderedSong();
        song.setSongId(ss.getSongId());
        song.setSongTitle(ss.getSongTitle());
        song.setArtistId(ss.getArtistId());
        song.setArtistName(ss.getArtistName());
        song.setSongPath(ss.getSongPath());
        song.setSongVolume(ss.getSongVolume());
        song.setSongAcc(ss.getSongAcc());
        song.setSongOrg(ss.getSongOrg());
        song.setSongLang(ss.getSongLang());
        song.setSongLangName(ss.getSongLangName());
        song.setVideoType(ss.getVideoType());

        song.setCategory("");
        song.setStartPlayTime("");

        song.setDbPrimaryId(ss.getDbPrimaryId());
        song.setVipSong(ss.isVipSong());
        song.setSongListId(ss.getSongListId());
        song.setSongListName(ss.getSongListName());
        song.setLyricSupport(ss.getLyricSupport());
        return song;
    }

    /**
     * Reverse of songToModel for the fields both share; start play time and database primary id
     * are not copied back, so a Song to OrderedSong to Song round trip drops the start play time.
     */
    @NotNull
    public static Song modelToSong(OrderedSong s) {
        Song song = new Song();
        song.setSongId(s.getSongId());
        song.setTitle(s.getSongTitle());
        song.setArtistID(s.getArtistId());
        song.setArtistName(s.getArtistName());
        song.setPath(s.getSongPath());
        song.setVolume(s.getSongVolume());
        song.setAcc(s.getSongAcc());
        song.setOrg(s.getSongOrg());
        song.setLang(s.getSongLang());
        song.setLanguageIntl(s.getSongLangName());
        song.setVideoType(s.getVideoType());
        song.setCategory(s.getCategory());
        song.setVipSong(s.isVipSong());
        song.setSongLisId(s.getSongListId());
        song.setSongListName(s.getSongListName());
        song.setIsSupportLyric(s.getLyricSupport());
        return song;
    }

    /**
     * Returns a new list in input order; an empty input gives an empty list and a null input
     * throws NullPointerException in the loop.
     */
    @NotNull
    public static List<Song> collectionsToSongs(List<CollectionEntity> list) {
        List<Song> songs = new ArrayList<>();
        for (CollectionEntity entity : list) {
            songs.add(collectionToSong(entity));
        }
        return songs;
    }

    /**
     * Same as collectionsToSongs, applying songEntityToSong to each element.
     */
    @NotNull
    public static List<Song> songEntitiesToSongs(List<SongEntity> list) {
        List<Song> songs = new ArrayList<>();
        for (SongEntity entity : list) {
            songs.add(songEntityToSong(entity));
        }
        return songs;
    }

    /**
     * Reads each field from the nested song info bean; acc and org are parsed as integers, and
     * language is set to -1 where reportToModel uses 0.
     */
    @NotNull
    public static OrderedSong passInfoToModel(PassInfoEntity.LevelListBean levelListBean) {
        OrderedSong song = new OrderedSong();
        song.setSongId(levelListBean.getSongInfoDataBean().getSongId());
        song.setSongTitle(levelListBean.getSongInfoDataBean().getMusicName());
        song.setArtistId("");//没有
        song.setArtistName(levelListBean.getSongInfoDataBean().getSinger());
        song.setSongPath(levelListBean.getSongInfoDataBean().getPath());
        song.setSongVolume(levelListBean.getSongInfoDataBean().getVolume());
        song.setSongAcc(Integer.parseInt(levelListBean.getSongInfoDataBean().getAcc()));
        song.setSongOrg(Integer.parseInt(levelListBean.getSongInfoDataBean().getOrg()));
        song.setSongLang(-1);//没有
        song.setSongLangName(""); //没有
        song.setVideoType("");//没有
        song.setCategory("");//没有
        song.setStartPlayTime(levelListBean.getSongInfoDataBean().getStartPlayTime());
        return song;
    }

    /**
     * Builds a model from the nested song of a report, with an empty path, volume 0 and an empty
     * start play time; acc and org strings must parse as integers.
     */
    @NotNull
    public static OrderedSong reportToModel(ReportCommonEntity entity) {
        OrderedSong song = new OrderedSong();
        song.setSongId(entity.getSong().getSongId());
        song.setSongTitle(entity.getSong().getMusicName());
        song.setArtistId("");//没有
        song.setArtistName(entity.getSong().getSinger());
        song.setSongPath("");//没有
        song.setSongVolume(0);
        song.setSongAcc(Integer.parseInt(entity.getSong().getAcc()));
        song.setSongOrg(Integer.parseInt(entity.getSong().getOrg()));
        song.setSongLang(0);//没有
        song.setSongLangName(""); //没有
        song.setVideoType("");//没有
        song.setCategory("");//没有
        song.setStartPlayTime("");
        return song;
    }

}
