/*
 * Holds a list of UploadAudioEntity records together with a last_id int. The field is
 * sing_record_list, but its getter and setter are named sing_records_list.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.data.db.upload.UploadAudioEntity;

import java.util.List;

@Keep
public class RecordListEntity {
    public int last_id;
    public List<UploadAudioEntity> sing_record_list;

    public int getLast_id() {
        return last_id;
    }

    public List<UploadAudioEntity> getSing_records_list() {
        return sing_record_list;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setSing_records_list(List<UploadAudioEntity> sing_records_list) {
        this.sing_record_list = sing_records_list;
    }
}
