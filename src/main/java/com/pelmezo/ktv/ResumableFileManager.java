/*
 * Tracks which byte ranges of a partly downloaded file are on disk and serves blocking reads from
 * them. The range table is stored behind the file's data, as 8 bytes per range starting at offset
 * length. saveBreakpoints writes this table and initFileInfo reads it back, so initFileInfo must
 * run before most other calls, which dereference fileStructInfo. onDownloadProgress and
 * updateDownloadRange grow the ranges and post a positive signal on signalQueue. readData blocks
 * on that queue until the range at the read position holds enough bytes, and cancelWait posts -1
 * to abort the wait.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.helper.TypeUtils;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.jni.thunderapi.TDFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ResumableFileManager {
	public static class ByteRange{
		public int start;
		public int end;
		public ByteRange(int startPos, int endPos) {
			start = startPos;
			end = endPos;
		}
		/**
		 * Grows the range by moving its end forward by len; start is unchanged.
		 */
		public void extend(int len){
			end += len;
		}
		public void setEnd(int position) {
			this.end = position;
		}
		
		public int getEnd(){
			return end;
		}

	}
	
	public static class FileStructInfo{
		public String path;
		public int length;
		public boolean completed = false;
		public int downloadPosition;
		public int readPosition;
		public List<ByteRange> ranges = null;
		
		/**
		 * A null or empty table gives a single empty range at [0, 0].
		 */
		public FileStructInfo(String path, int length, byte[] rangeStruct){
			this.path = path;
			this.length = length;
			if(rangeStruct == null || rangeStruct.length == 0){
				ranges = new ArrayList<ByteRange>();
				ByteRange range = new ByteRange(0, 0);
				ranges.add(range);
			}else {
				ranges = decodeRanges(rangeStruct);
			}
		}

		/**
		 * Keeps the list ordered by start by inserting before the first range whose start is not
		 * below the new start. Example: with [0,10] and [50,60], adding start 30 passes 0, stops
		 * at 50 and inserts at index 1. When the new start does not exceed the first range's
		 * start, preInfo stays null and the range is appended at the end.
		 */
		public synchronized void addRange(ByteRange range) {
			int index = 0;
			ByteRange preInfo = null;
			for(ByteRange rangeInfo: ranges){
				if(range.start > rangeInfo.start){
					preInfo = rangeInfo;
					index ++;
				}else {
					if(preInfo == null){
						Logger.error("preInfo is null");
						break;
					}
					break;
				}
			}
			if(preInfo != null && index < ranges.size()){
				ranges.add(index, range);
			}else{
				ranges.add(range);
			}
		}
		
		public void setDownloadPosition(int pos){
			downloadPosition = pos;
		}
		
		public void setReadPosition(int pos) {
			readPosition = pos;
		}
		
		/**
		 * Merges first, then returns the range whose bounds include downloadPosition. It returns
		 * null when the position falls in a gap or lies past every range. Example: with [0,100]
		 * and [200,300], position 150 skips the first range and sits below 200, so the result is
		 * null. At the file end with several ranges, it returns the first range.
		 */
		public synchronized ByteRange findDownloadRange(){
			mergeRanges();
			if(ranges.size() == 0) {
				ByteRange range = new ByteRange(0, 0);
				addRange(range);
				return range;
			}else if(downloadPosition == length){
				Logger.error("downloadPosition:" + downloadPosition);
				if(ranges.size() > 1)
					return ranges.get(0);
			}
			for(ByteRange info : ranges){
				if(downloadPosition > info.end)
					continue;
				else if(downloadPosition < info.start){
					Logger.debug("currentPosition:" + downloadPosition + ",info.endPos:" + info.end);
					return null;
				}else{
					return info;
				}
			}
			return null;
		}
		
		public int getStructSize(){
			if(ranges == null)
				return length;
			// Matches the file size that saveBreakpoints truncates to: the data length plus 8
			// bytes per range, as written by encodeRanges.
			return length + ranges.size() * 8;
		}
		
		/**
		 * Assumes the list is sorted by start. Overlapping or touching ranges are joined by
		 * raising the earlier range's end in place. Example: [0,100], [100,150], [200,250] becomes
		 * [0,150], [200,250]. The method itself is not synchronized; the synchronized finders and
		 * saveBreakpoints call it under the object's monitor.
		 */
		public void mergeRanges(){
			List<ByteRange> merged = new ArrayList<>();
			ByteRange last = null;
			for(ByteRange range : ranges){
				if(last == null || last.end < range.start){
					merged.add(range);
					last = range;
				}else{
					last.end = Math.max(last.end, range.end);
				}
			}
			ranges = merged;
		}

        public int getReadPosition() {
            return readPosition;
        }

        /**
         * Same lookup as findDownloadRange, but keyed on readPosition.
         */
        public synchronized ByteRange findReadRange() {
            mergeRanges();
            if(ranges.size() == 0) {
                ByteRange range = new ByteRange(0, 0);
                addRange(range);
                return range;
            }else if(readPosition == length){
                Logger.error("readPosition:" + readPosition);
                if(ranges.size() > 1)
                    return ranges.get(0);
            }
            for(ByteRange info : ranges){
                if(readPosition > info.end)
                    continue;
                else if(readPosition < info.start){
                    Logger.debug("currentPosition:" + readPosition + ",info.endPos:" + info.end);
                    return null;
                }else{
                    return info;
                }
            }
            return null;
        }

	}
	
	public FileStructInfo fileStructInfo = null;
	public boolean initialized = false;
	/**
	 * Serializes saveBreakpoints calls; the range list itself is guarded by the FileStructInfo
	 * monitor.
	 */
	public final Object lock = new Object();
	/**
	 * Positive values mean new data or completion; a negative value tells a waiting reader to give
	 * up.
	 */
	public LinkedBlockingQueue<Integer> signalQueue = new LinkedBlockingQueue<>();
	private ByteRange readRange()
    {
        return fileStructInfo.findReadRange();
    }
	
	private ByteRange downloadRange()
	{
	    return fileStructInfo.findDownloadRange();
	}
	
	public long getFileLength(){
        if (fileStructInfo == null) return 0;
	    return fileStructInfo.length;
	}
	public String getFilePath() {
	    if (fileStructInfo == null) return null;
	    return fileStructInfo.path;
	}
	public int getDownloadPosition() {
		// Returns the end of the range containing downloadPosition, so this is where downloading
		// continues.
		return downloadRange().getEnd();
	}

	public RandomAccessFile randomAccessFile = null;
	
	/**
	 * Opens the data file read-only. Returns 0 on success and -1 if the file is missing.
	 */
	public synchronized int openFile() {
		try {
			randomAccessFile = new RandomAccessFile(fileStructInfo.path, "r");
			return 0;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}
		
	public void mergeRanges(){
		if(fileStructInfo == null) return;
		fileStructInfo.mergeRanges();
	}
	
	/**
	 * 保存断点到文件中
	 * @throws IOException 
	 */
	public boolean saveBreakpoints() throws IOException{
		synchronized(lock){
			Logger.d("saveBreakpoints");
			if(!initialized){
				Logger.error("Util is not init, can not save breakpoints!");
				return false;
			}
			if(fileStructInfo == null){
				Logger.error("fileStructInfo is null");
				return false;
			}
			List<ByteRange> ranges =  fileStructInfo.ranges;
			if(ranges == null || ranges.size() == 0){
				Logger.warn("there is no breakpoints");
				return false;
			}
			int structSize;
			byte[] rangesStruct;
			// Merging and encoding share one monitor with addRange and the finders, so the size
			// and the table describe the same list.
			synchronized(fileStructInfo){
				mergeRanges();
				structSize = fileStructInfo.getStructSize();
				rangesStruct = encodeRanges(fileStructInfo.ranges);
			}
			// Truncating first removes any older, longer table before the new one is written.
			// Example: length 1000 with 2 ranges gives a 1016-byte file with the table at bytes
			// 1000 to 1015.
			if(!TDFileUtils.fileTruncate(fileStructInfo.path, structSize)){
				Logger.error("ftruncate file failed!");
				return false;
			}
			File breakpointFile = new File(fileStructInfo.path);
			RandomAccessFile randomAccessFile = new RandomAccessFile(breakpointFile, "rw");
			
			randomAccessFile.seek(fileStructInfo.length);
			randomAccessFile.write(rangesStruct);
			randomAccessFile.close();
			return true;
		}
	}
	
	/**
	 * 从断点文件中重新恢复数据
	 * @param path
	 * @param fileLength
	 * @throws IOException
	 */
	public void initFileInfo(String path, int fileLength) throws IOException{
		File file = new File(path);
		byte[] breakpoints = null;
		if(file.exists()){
			// Bytes past fileLength are a saved table. Example: a 1016-byte file with fileLength
			// 1000 yields 16 bytes, which is two ranges.
			if(file.length() > fileLength){
				RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
				randomAccessFile.seek(fileLength);
				breakpoints = new byte[(int) (file.length() - fileLength)];
				randomAccessFile.read(breakpoints);
				randomAccessFile.close();
			}else {
				Logger.d("initFileInfo");
				// With no saved table the file is sized to fileLength, and the info starts from a
				// single [0, 0] range.
				TDFileUtils.fileTruncate(path, fileLength);
			}
		}else{
			Logger.d("initFileInfo");
			TDFileUtils.fileTruncate(path, fileLength);
		}
		fileStructInfo = new FileStructInfo(path, fileLength, breakpoints);
		initialized = true;
	}
	
	public void cancelWait(){
        signalQueue.offer(-1);
	}
	
    /**
     * Opens the file lazily. Moving readPosition makes findReadRange and hasData judge
     * availability from the new offset. Returns the position, or -1 on failure.
     */
    public synchronized int seekTo(int position) {
        if(randomAccessFile == null) {
            if (fileStructInfo == null) {
                Logger.error("fileStructInfo is null!");
                return -1;
            }
            try {
                randomAccessFile = new RandomAccessFile(fileStructInfo.path, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
        }
        try {
            randomAccessFile.seek(position);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        fileStructInfo.setReadPosition(position);
        return position;
    }
    
    private boolean waitForData(int toReadLen) {
        if(fileStructInfo == null) return false;
        // After markComplete the reader never waits.
        if (fileStructInfo.completed) {
            return true;
        }
        // A non-empty read at the file end can never be satisfied, so it fails at once instead of
        // blocking.
        if(fileStructInfo.readPosition == fileStructInfo.length && toReadLen > 0){
            Logger.error("readPos == fileLength:" + fileStructInfo.readPosition + ", toReadLen:"+ toReadLen);
            return false;
        }
        while(!hasData(toReadLen)){
            try {
                // Blocks until a download signal arrives, then drains any backlog so a burst of
                // signals leads to one recheck. A -1 anywhere in the burst still aborts the wait.
                int ret = signalQueue.take();
                if(ret < 0){
                    return false;
                }
                Integer pending;
                while((pending = signalQueue.poll()) != null){
                    if(pending < 0){
                        return false;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    
    private boolean hasData(int toReadLen) {
        ByteRange range = readRange();
        // True when the range at readPosition holds at least toReadLen bytes past it, or reaches
        // the file end so a short final read is allowed. Example: readPosition 100, range [0,150]
        // and toReadLen 64 leave only 50 bytes, so it returns false unless 150 equals length.
        return range != null && (range.getEnd() - fileStructInfo.readPosition >= toReadLen
                || range.getEnd() == fileStructInfo.length);
    }
    
    public void updateDownloadRange(int pos)
    {
        fileStructInfo.setDownloadPosition(pos);
        // If no range holds pos, a new empty range starts there; otherwise the containing range's
        // end moves to pos. Example: with [0,100], pos 150 is in no range, so [150,150] is added.
        ByteRange downloadRange = downloadRange();
        if (downloadRange == null) {
            addRange(new ByteRange(pos, pos));
        } else {
            downloadRange.setEnd(pos);
        }
        signalQueue.offer(1);
    }
    
    public void markComplete() throws IOException {
        Logger.d("completeResetFileSize");
        if(fileStructInfo == null){
            Logger.error("complete fileStructInfo is null");
            return;
        }
        saveBreakpoints();
        // The completed flag is set after saving, and the signal then wakes a waiting reader,
        // which returns true.
        fileStructInfo.completed = true;
        signalQueue.offer(1);
    }
    
    public void addRange(ByteRange range){
        if(fileStructInfo == null) return;
        fileStructInfo.addRange(range);
    }
    
    public int nextPosition(int currentPosition) {
        ByteRange range = readRange();
        if (range == null)
            return currentPosition;
        
        // When the reader's range runs to the file end, the download position resets to 0. The
        // result is then the end of the range that starts the file, where the next gap begins.
        if(range.getEnd() == this.fileStructInfo.length){
            this.fileStructInfo.downloadPosition = 0;
            return getDownloadPosition();
        }else{
            return range.getEnd();
        }
    }

    /**
     * Writes 8 bytes per range, start then end, each through int2Bytes. struct must hold
     * ranges.size() * 8 bytes.
     */
    public static void encodeRanges(List<ByteRange> ranges, byte[] struct){
        int offset = 0;
        for(ByteRange item : ranges){
            TypeUtils.int2Bytes(item.start, struct, offset);
            offset += 4;
            TypeUtils.int2Bytes(item.end, struct, offset);
            offset += 4;
        }
    }
    
    public static byte[] encodeRanges(List<ByteRange> ranges){
        byte[] struct = new byte[ranges.size() * 8];
        encodeRanges(ranges, struct);
        return struct;
    }
    
    public static List<ByteRange> parseRanges(byte[] struct){
        List<ByteRange> ranges = new ArrayList<>();
        // Trailing bytes short of a full 8-byte pair are ignored. Example: 20 bytes give 2 ranges.
        int count = struct.length  / 8;
        int offset = 0;
        byte[] buf = new byte[8];
        for(int i = 0; i < count; i ++){
            System.arraycopy(struct, offset, buf, 0, 8);
            offset += 8;
            int start = TypeUtils.bytes2Int(buf ,0);
            int end = TypeUtils.bytes2Int(buf, 4);
            ranges.add(new ByteRange(start, end));
        }
        return ranges;
    }

    public static List decodeRanges(byte[] struct)
    {
        return parseRanges(struct);
    }
    
    public void onDownloadProgress(int downloadBytes) {
        // Extends the range containing downloadPosition, then moves downloadPosition to that
        // range's new end, so the next call extends the same range. Example: [0,100] at position
        // 100 plus 50 bytes gives [0,150] and position 150.
        ByteRange downloadRange = downloadRange();
        downloadRange.extend(downloadBytes);
        int downloadPos = getDownloadPosition();
        Logger.debug("download pos:" + downloadPos);
        fileStructInfo.setDownloadPosition(downloadPos);
        signalQueue.offer(1);
    }
    
    /**
     * 读取数据
     * @param buffer
     * @param offset
     * @param len
     * @return
     * @throws IOException
     */
    public synchronized int readData(byte[] buffer, int offset, int len) throws IOException {
        if(randomAccessFile == null) {
            if (fileStructInfo == null) {
                Logger.error("fileStructInfo is null!");
                return -1;
            }
            try {
                randomAccessFile = new RandomAccessFile(fileStructInfo.path, "r");
                // A fresh handle resumes at the stored readPosition; an already open handle relies
                // on its own offset, as set by seekTo or earlier reads.
                randomAccessFile.seek(fileStructInfo.getReadPosition());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
        }
        if(!waitForData(len))
            return -1;
        int readNum = randomAccessFile.read(buffer, offset, len);
        // read may return fewer than len bytes or -1, and readPosition advances only by bytes
        // actually read.
        if(readNum > 0)
            fileStructInfo.setReadPosition(fileStructInfo.getReadPosition() + readNum);
        return readNum;
    }
    
    public synchronized void closeFile() {
        if(randomAccessFile != null){
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the handle makes the next readData or seekTo reopen the file.
            randomAccessFile = null;
        }
    }
}
