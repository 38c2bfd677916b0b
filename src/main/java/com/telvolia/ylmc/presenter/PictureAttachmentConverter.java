/*
 * Converts between server attachment records and local picture records, matched by GUID. It also
 * packs picture GUIDs into a bar-separated string and back. toPictures and parsePictures prefer a
 * stored Picture from PictureDao and fall back to a new one carrying only what is known.
 * toAttachments and toAttachment go the other way without touching storage.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.view.CallbackView;

import java.io.File;
import java.util.ArrayList;

public class PictureAttachmentConverter {

    public static ArrayList<Picture> toPictures(ArrayList<Attachment> attachments) {
        ArrayList<Picture> pictures = new ArrayList<>();
        if (attachments != null && attachments.size() >= 0) {
            for (Attachment attachment : attachments) {
                Picture picture = PictureDao.getInstance().findFirstBy(PictureDao.getGuidColumn(), attachment.getGUID());
                // A picture with no stored row gets only the GUID and the attachment's name.
                if (picture == null) {
                    picture = new Picture();
                    picture.setGuid(attachment.getGUID());
                    picture.setFillName(attachment.getAttName());
                }
                pictures.add(picture);
            }
        }
        return pictures;
    }

    public static ArrayList<Attachment> toAttachments(ArrayList<Picture> pictures) {
        if (pictures == null || pictures.size() == 0)
            return new ArrayList<>();
        ArrayList<Attachment> result = new ArrayList<>();
        for (Picture picture : pictures) {
            // A null entry in the list becomes a null attachment at the same position.
            Attachment attachment = toAttachment(picture);
            result.add(attachment);
        }
        return result;
    }

    public static String joinGuids(ArrayList<Picture> pictures) {
        if (pictures == null || pictures.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        for (Picture picture : pictures) {
            sb.append("|");
            sb.append(picture.getGuid());
        }
        // Each GUID is preceded by a bar, so dropping the first character removes the leading one:
        // GUIDs a and b build |a|b and return a|b.
        return sb.substring(1);
    }

    public static Attachment toAttachment(Picture picture) {
        if (picture == null)
            return null;
        Attachment attachment = new Attachment();
        attachment.setGUID(picture.getGuid());
        String fillName = picture.getFillName();
        if (fillName != null) {
            int dot = fillName.lastIndexOf(".");
            // The name is split at the last dot: scan.v2.jpg gives the name scan.v2 and the
            // extension jpg. A name with no dot is kept whole and no extension is set.
            attachment.setAttName(dot >= 0 ? fillName.substring(0, dot) : fillName);
            if (dot >= 0)
                attachment.setExtName(fillName.substring(dot + 1));
        }
        return attachment;
    }

    public static ArrayList<Picture> parsePictures(String guids) {
        ArrayList<Picture> pictures = new ArrayList<>();
        if (guids == null || guids.length() == 0)
            return pictures;
        // The bar is escaped because split takes a regular expression.
        String[] guidArray = guids.split("\\|");
        for (String guid : guidArray) {
            Picture picture = PictureDao.getInstance().findFirstBy(PictureDao.getGuidColumn(), guid);
            // A stored picture whose file is gone from disk is replaced by a placeholder holding
            // only the GUID.
            if (picture == null || !(new File(picture.getFilePath()).exists())) {
                picture = new Picture();
                picture.setGuid(guid);
            }
            pictures.add(picture);
        }
        return pictures;
    }
}
