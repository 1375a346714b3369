/*
 * Decides whether a lyric line is credits or metadata rather than sung text. isMetadataLine checks
 * three things in order: non-blank text between 《 and 》, the sequence "- " anywhere in the line,
 * and any keyword found as a substring. The keyword list is parsed lazily from keywordsRaw into
 * the static keywords array and reused after that. setRulePath replaces the raw text and clears
 * the array, so the next lookup parses the new text.
 */
package com.pelmezo.ktv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

public class LyricNoiseFilter {
    /**
     * Parsed keyword cache; null means keywordsRaw has not been parsed since it last changed.
     */
    public static String[] keywords;
    // Lines containing any of these entries are treated as credits or metadata rather than lyrics.
    public static String keywordsRaw = "[id\n[ar\n[ti\n[by\n[al\n[hash\n[sign\n[qq\n[total\n[offset\n[language\n词:\n划:\n人:\n唱:\n监:\n他:\n盘:\nProgram:\nPROGRAM:\nprogram:\n手:\n音:\n乐:\n声:\n鼓:\n1:\n2:\n?:\n萧:\n制:\n司:\n期:\n) :\n):\nTitle:\nOT:\n号:\nby:\n琴:\n斯:\n宣:\n广:\n师:\n室:\n带:\n钢:\n笛:\n报:\n频:\n筹:\n供:\n写:\n哨:\n棚:\n理:\n缩:\n妆:\n演:\n混:\n子:\nPGM:\n编:\n真:\n计:\n案:\n传:\n样:\n曲 :\n曲:\n队:\n乐队信息-\n程:\n行:\n母带后期制作人\n母带后期处理工程师\n母带后期处理录音室\n长:\nPrograming:\nScratch:\nProducer:\n筝:\nrap:\n挥:\n上传新网鸣\n1000000001\n试听版\n乐呵呵-张晓雨\nQQ号\n詞:\n鱼尾纹乐队\n名:\n辑:\n-王建国\n-周杰伦\nQ:\n示例歌友\n10000002\nbemyself:\n-tom李\n作:\n\"走火入魔\n/:\nABC-刘思远\n歌词制作\n100000003\n:赵敏\n\"可惜我不是你的\n孙晓雅\"\n\"好想再见你一面\n品:\n【\n1000000004\n歌词上传\n校:\n胡:\n琶:\nBass:\n】\n《\n电音版\n-网络歌手\n....-\n南郭先生-\n惶想录·春如一梦\nたとえもう一人の私を見ても…\n-吴立新\nOP:\n销:\nguitar:\nSP:\n龙泽、\n:郑一航\n號:\n）\n懂-\n童虎紫龙师徒\n2013生贺\n高远-X.Y\n团:\n面:\nStrings recorded by\nPiano recorded by\nPlayer:\n字:\n師:\n工:\n导:\n发：\n纪：\n腔：\n员：\nTYZ乐队\nlyricist:\ncomposed:\nSTUDIO:\n奏：\n觉：\npublisher：\nprogramming：\nguitar：\nvocal：\nediting：\nrecorded：\nmixed:\nmastered：\n译配:\nmidi:\n出品方:\nviolin:\ncello:\nviola:\nArrangement:\n首席运营:\nAll Instruments:\nCajon:\n和声编配:\n卡宏:\n小打:\n冬不拉:\n朗诵:\n制作单位:\n吉它:\n唢呐:\n特别鸣谢:\n音乐版权:\n未经授权不得翻唱或使用\n词 :\n北京华友星光文化传媒有限公司\n北京华盛天骏文化传媒有限公司\n录制者:\n葫芦丝:\nAll guitars:\nAll chorus:\ninstruments:\n网络歌手\n呼麦:\n行政协力:\n友情客串:\n拍摄:\n影音工作室\n混音.\n母带.\n图片:\n混录:\n嘉宾:\n编舞:";

    public static boolean isMetadataLine(String str) {
        // The lookbehind and lookahead need whitespace-free text directly between the marks, so
        // 《Song》 matches while 《》 and 《 》 do not.
        if (Pattern.compile("(?<=\\《)(\\S+)(?=\\》)").matcher(str).find()) {
            return true;
        }
        // A line such as "Singer - Title" matches here; a hyphen with no space after it does not.
        if (str.indexOf("- ") > -1) {
            return true;
        }
        for (String keyword : getKeywords()) {
            // Empty entries are skipped because indexOf("") is 0, so a blank line in a rule file
            // would otherwise mark every line as metadata.
            if (!keyword.isEmpty() && str.indexOf(keyword) > -1) {
                return true;
            }
        }
        return false;
    }

    public static String[] getKeywords() {
        String[] strArr = keywords;
        if (strArr != null) {
            return strArr;
        }
        keywords = keywordsRaw.split("\n");
        int i = 0;
        while (true) {
            String[] parsed = keywords;
            if (i >= parsed.length) {
                return parsed;
            }
            // Quotes are removed and whitespace is trimmed in place, so an entry written with a
            // leading quote matches the bare text.
            parsed[i] = parsed[i].replaceAll("\"", "").trim();
            i++;
        }
    }

    /**
     * Takes the keywords from a rule file (one a line) in place of the built-in list; an unreadable
     * file leaves the list as it was.
     */
    public static void setRulePath(String path) {
        try {
            keywordsRaw = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            // Clearing the cache makes the next getKeywords call split the new text; if reading
            // fails, both fields stay as they were.
            keywords = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void log(String str) {}
}
