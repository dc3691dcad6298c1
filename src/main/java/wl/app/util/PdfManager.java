/*
 * Writes a list of image files into a PDF at the given path, one page per image, each page exactly
 * the image's size with no margins. The first page size must be set before the document opens, so
 * the document opens only when the first image arrives. For each later image the size is set
 * before newPage, so it applies to the new page.
 */
package wl.app.util;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Puts images into one PDF, one page each, the page sized to its image. */
public class PdfManager {

    public static File Pdf(ArrayList<String> imagePaths, String pdfPath) throws IOException {
        File file = new File(pdfPath);
        Document document = new Document();
        FileOutputStream out = new FileOutputStream(file);
        try {
            PdfWriter.getInstance(document, out);
            for (String path : imagePaths) {
                Image image = Image.getInstance(path);
                document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                document.setMargins(0, 0, 0, 0);
                // The document opens here rather than before the loop so the first page takes the
                // first image's size.
                if (!document.isOpen()) {
                    document.open();
                } else {
                    document.newPage();
                }
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
        } catch (DocumentException e) {
            // iText errors are rethrown as IOException, so callers catch one exception type.
            throw new IOException(e);
        } finally {
            // With an empty list the document never opens, so close is skipped and no page is
            // written.
            if (document.isOpen()) {
                document.close();
            }
            out.close();
        }
        return file;
    }
}
