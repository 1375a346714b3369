package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传分块信息类
 * 
 * 功能：
 * 1. 表示上传的一个分块，仅保存基本信息，存储了该分块下所有的文件块列表。
 * 2. 包含了分块的偏移、大小、索引等信息。
 * 3. 维护了该分块下所有文件块的上传状态和进度。
 * 4. 提供了分块的上传、重置、状态判断等方法。
 * 5. 支持转换为JSON对象用于序列化，支持从JSON对象还原对象。
 */
public class UploadBlockInfo {
    /** ----------- 必传字段 ----------- */

    /** 分块起始文件偏移 */
    public final long offset;

    /** 分块大小 */
    public final int size;

    /** 分块索引 */
    public final int index;

    /** ----------- 其他字段 ----------- */

    /** 分块 MD5 值 */
    public String md5 = null;

    /** 分块 CTX 值 */
    public String ctx = null;

    /**
     * 文件数据块列表。
     *
     * 包含了块下所有的数据块信息 {@link UploadBlock} 。
     */
    public final List<UploadBlock> blocks;

    /**
     * 创建新的分块实例
     *
     * @param offset    偏移量
     * @param size      大小
     * @param blockSize 数据块大小，计算时传入
     * @param index     索引位置
     */
    public UploadBlockInfo(long offset, int size, int blockSize, int index) {
        this.offset = offset;
        this.size = size;
        this.index = index;
        // splitIntoBlocks reads size, so it must run after size is set. blockSize must be above
        // zero, or offset never advances and the loop does not end.
        this.blocks = splitIntoBlocks(blockSize);
    }

    /**
     * 从 JSON 对象创建实例
     *
     * @param json  包含分块信息的 JSON 对象
     * @return UploadBlockInfo 对象
     * @throws Exception 解析失败时抛出异常
     */
    public static UploadBlockInfo fromJson(JSONObject json) throws Exception {
        // A null JSON object gives null rather than an exception.
        if (json == null) {
            return null;
        }
        // offset, size and index are required, and getLong/getInt throw if any is absent. A
        // missing md5 or ctx does not throw.
        long offset = json.getLong("offset");
        int size = json.getInt("size");
        int index = json.getInt("index");
        String md5 = json.optString("md5");
        String ctx = json.optString("ctx");

        //获取数据块列表
        ArrayList<UploadBlock> blocks = new ArrayList<>();
        // uploadDataList may be absent, which gives an empty block list. toJson writes it
        // only when the block list is non-empty.
        JSONArray blocksArray = json.optJSONArray("uploadDataList");
        for (int i = 0; blocksArray != null && i < blocksArray.length(); i++) {
            UploadBlock block = UploadBlock.fromJson(blocksArray.getJSONObject(i));
            // Entries for which UploadBlock.fromJson returns null are dropped, so the restored
            // list can be shorter than the saved array.
            if (block != null) {
                blocks.add(block);
            }
        }
        // The list-taking constructor keeps the saved blocks and their state as they are, instead
        // of re-splitting by a block size.
        UploadBlockInfo uploadBlockInfo = new UploadBlockInfo(offset, size, index, blocks);
        uploadBlockInfo.md5 = md5;
        uploadBlockInfo.ctx = ctx;
        return uploadBlockInfo;
    }

    /**
     * 构造函数，用于创建带有已有数据块列表的实例。
     * 
     * @param offset 分块起始偏移
     * @param size 分块大小
     * @param index 分块索引
     * @param blocks 数据块列表
     */
    public UploadBlockInfo(long offset, int size, int index, List<UploadBlock> blocks) {
        this.offset = offset;
        this.size = size;
        this.index = index;
        this.blocks = blocks;
    }

    /**
     * 开始分块数据上传
     */
    public void startUpload() {
        for (UploadBlock block : blocks) {
            block.start();
        }
    }

    /**
     * 重置所有数据
     */
    public void reset() {
        // Only the chunk's md5 and ctx are cleared. The block list and its layout stay, and each
        // block resets its own state.
        md5 = null;
        ctx = null;

        if (blocks != null && blocks.size() != 0) {
            for (UploadBlock block : blocks) {
                block.reset();
            }
        }
    }

    /**
     * 将分块数据拆分为单独的数据块
     *
     * @param blockSize 数据块大小
     * 
     * 按照指定的数据块大小将分块数据拆分为多个数据块，
     * 每个数据块包含起始偏移量、块大小和块索引信息
     */
    public final ArrayList<UploadBlock> splitIntoBlocks(int blockSize) {
        // Block offsets are relative to the chunk start and begin at 0. For size 10 and blockSize
        // 4 this gives (0,4,0), (4,4,1), (8,2,2). A size of 0 gives an empty list.
        ArrayList<UploadBlock> blocks = new ArrayList<>();
        long offset = 0;
        int count = 0;

        while (offset < size) {
        	// 获取块的大小
            int len = (int) Math.min(size - offset, blockSize);
            blocks.add(new UploadBlock(offset, len, count));
            // 更新偏移量
            offset += len;
            count++;
        }
        return blocks;
    }

    /**
     * 判断所有数据块是否已完成
     *
     * @return true 表示所有数据块都已完成，false 表示还有未完成的块
     * 
     * <p>遍历所有数据块，只有当所有块都已完成时才返回true</p>
     * <p>如果blocks为null，默认返回true</p>
     */
    public boolean isComplete() {
        // A null or empty block list counts as complete.
        if (blocks == null) {
            return true;
        }
        boolean res = true;
        for (UploadBlock blockInfo : blocks) {
            if (!blockInfo.isComplete()) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * 查找第一个待上传状态的数据块
     *
     * @return 第一个待上传的数据块，如果没有则返回 null
     * 
     * <p>遍历所有数据块，查找第一个状态为待上传的块</p>
     * <p>如果没有待上传的块或blocks为空，则返回null</p>
     */
    public UploadBlock findFirstPendingBlock() {
        if (blocks == null || blocks.size() == 0) {
            return null;
        }

        UploadBlock res = null;
        // Blocks are checked in list order, so the lowest pending block is returned first.
        for (UploadBlock block : blocks) {
            if (block.isPending()) {
                res = block;
                break;
            }
        }

        return res;
    }

    /**
     * 转换为 JSON 对象
     *
     * @return 包含分块信息的 JSON 对象
     */
    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.putOpt("offset", offset);
        json.putOpt("size", size);
        json.putOpt("index", index);
        // putOpt skips null values, so a null md5 or ctx is left out of the JSON rather than
        // written as null.
        json.putOpt("md5", md5);
        json.putOpt("ctx", ctx);

        // 将 blocks 转换为 JSONArray
        if (blocks != null && blocks.size() > 0) {
            JSONArray array = new JSONArray();
            for (UploadBlock block : blocks) {
                JSONObject item = block.toJson();
                if (item != null) {
                    array.put(item);
                }
            }
            json.put("uploadDataList", array);
        }
        return json;
    }

    /**
     * 获取上传进度（已上传字节数）
     *
     * @return 当前分块已上传的字节数
     */
    public long getUploadedBytes() {
        if (blocks == null) {
            return 0;
        }

        long uploadedSize = 0;
        // The sum covers all blocks, whatever their state.
        for (UploadBlock block : blocks) {
            uploadedSize += block.getUploadedBytes();
        }

        return uploadedSize;
    }
}
