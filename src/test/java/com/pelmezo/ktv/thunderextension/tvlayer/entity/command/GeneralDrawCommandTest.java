package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.ColorInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.DrawListInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.QRCodeSource;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeneralDrawCommandTest {

    /** A QR overlay command goes over the wire as JSON and reads back with its element types. */
    @Test
    public void qrLayerCommandReadsBackFromJson() throws Exception {
        GeneralDrawCommand command = GeneralDrawCommand.builder("qrcode").show()
                .newSection("code")
                .addText(10, 10, 200, 40, 20, Color.WHITE, Color.BLACK, true, true, "Scan to order")
                .addQrCode(10, 60, 200, 4, "http://127.0.0.1:8192/order")
                .build();

        ObjectMapper mapper = new ObjectMapper();
        BaseCommandInfo read = mapper.readValue(mapper.writeValueAsString(command), BaseCommandInfo.class);

        GeneralDrawCommand.GeneralDrawRequest request = ((GeneralDrawCommand) read).request;
        assertEquals("qrcode", request.layer);
        assertEquals("show", request.opt);
        assertEquals(1, request.sections.size());
        DrawListInfo section = request.sections.get(0);
        assertEquals("code", section.name);
        // the open text is closed into the section before the QR picture
        TextInfo text = (TextInfo) section.list.get(0);
        assertEquals(Color.BLACK, ((ColorInfo) text.bg).color);
        PictureInfo pic = (PictureInfo) section.list.get(1);
        assertEquals(200, pic.h);
        assertTrue(pic.path instanceof QRCodeSource);
        assertEquals("http://127.0.0.1:8192/order", ((QRCodeSource) pic.path).content);
    }
}
