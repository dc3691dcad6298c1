/*
 * Exercises AllCarInfoFragment's exports on the detail screen of vehicle 20001. openDetail builds
 * NoticeDetailActivity from a FindDetailBean and waits for the loaded vehicle name and a non-empty
 * pic0.jpg under DFILE.SD. The Word test runs three export methods with their output captured by
 * printed. Each export must delete the old .docx, fail only at the Word library's evaluation check
 * during save, and share nothing. The PDF test writes two iText templates with named fields and a
 * CJK font beside them. It checks each filled and shared result, then the detail screen's own card
 * PDF.
 */
package wl.app.wlcar.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import wl.app.bean.FindDetailBean;
import wl.app.fragment.AllCarInfoFragment;
import wl.app.util.DFILE;
import wl.app.wlcar.AppTestBase;
import wl.app.wlcar.R;
import wl.app.wlcar.notice.NoticeDetailActivity;

/** AllCarInfoFragment's Word export and template PDF, on the detail screen of vehicle 20001 (仓栅式运输车). */
public class WordExportTest extends AppTestBase {
    /**
     * The vehicle name, used as the exported files' base name.
     */
    private static final String NAME = "仓栅式运输车";
    /**
     * The message of the exception thrown by the Word library's save; every printed line naming an
     * exception must end with it.
     */
    private static final String EXPIRED = "JWord 1.0 evaluation version, www.vendor.example. Evaluation version has expired.";
    /**
     * Set by openDetail; assertSharedChooser reads the intents this activity started.
     */
    private NoticeDetailActivity detail;

    /** Opens the detail screen as the result list does and waits for the fragment's data and picture. */
    private AllCarInfoFragment openDetail() {
        // The write permission is granted and DFILE.SD created first, as the fragment writes its
        // picture and exports there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(DFILE.SD).mkdirs();
        FindDetailBean bean = new FindDetailBean();
        bean.setId("20001");
        bean.setTitle("HJT5180CCY6");
        bean.setDpxh1("YC1180L5X");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("bean", bean);
        detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        // A one-element array lets the wait's lambda hand out the fragment it finds.
        AllCarInfoFragment[] found = new AllCarInfoFragment[1];
        waitFor("the vehicle's data", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof AllCarInfoFragment && f.getView() != null
                        && ((EditText) f.getView().findViewById(R.id.clmc)).getText().length() > 0) {
                    found[0] = (AllCarInfoFragment) f;
                }
            }
            // Done only when the data is shown and the picture download has written pic0.jpg.
            return found[0] != null && new File(DFILE.SD + "pic0.jpg").length() > 0;
        });
        return found[0];
    }

    /** What the export prints (its caught exceptions). */
    private static String printed(Runnable export) {
        // Points System.out and System.err at one buffer and restores both in finally, so even a
        // throwing export cannot leave the streams redirected.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err, to = new PrintStream(bytes, true);
        System.setOut(to);
        System.setErr(to);
        try {
            export.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    private void assertSharedChooser(String file) {
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.SEND", send.getAction());
        assertEquals("*/*", send.getType());
        assertEquals(FileProvider.getUriForFile(detail, "wl.app.wlcar.fileprovider", new File(DFILE.SD + "/" + file)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wordExportsBuildTheDocumentButTheExpiryCheckRefusesTheSave() throws Exception {
        AllCarInfoFragment fragment = openDetail();
        File docx = new File(DFILE.SD, NAME + ".docx");
        Runnable[] exports = {fragment::makeWord1, fragment::makeWord2, fragment::test};
        for (int i = 0; i < exports.length; i++) {
            // A .docx is created before each export, so its disappearance shows the export got as
            // far as the save.
            assertTrue(docx.createNewFile());
            String printed = printed(exports[i]);
            // The earlier file is deleted once the document is built, just before save, which the
            // expiry check refuses: nothing else went wrong and no file is written.
            assertFalse(docx.exists());
            // The expected failure is an IOException with the expiry message, thrown by the
            // evaluation check within WordDocument.save.
            assertTrue(printed, printed.contains("java.io.IOException: " + EXPIRED + "\n\tat com.syterel.office.word.IntPair.checkEvaluation")
                    && printed.contains("\tat com.syterel.office.word.WordDocument.save"));
            for (String line : printed.split("\n")) {
                // Any other exception printed fails here, since only lines ending in the expiry
                // message may name one.
                assertTrue(line, !line.contains("Exception") || line.endsWith(EXPIRED));
            }
            // Only makeWord1 and makeWord2, the first two, are checked for the failure toast.
            if (i < 2) {
                assertEquals("生成Word失败", ShadowToast.getTextOfLatestToast());
            }
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        assertEquals(0, new File(DFILE.SD).list((dir, name) -> name.endsWith(".docx")).length);
    }

    /**
     * Writes a one-page template with a label and nine named text fields 40 points apart: field i
     * spans y 700-40i to 730-40i, so title sits at 700-730 and qy2, i = 8, at 380-410.
     */
    private static void template(String name, String label) throws Exception {
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(DFILE.SD + name));
        document.open();
        document.add(new Paragraph(label));
        String[] fields = {"title", "cpsb", "scqy", "rlzl", "zzl", "dpmc", "xh1", "qy1", "qy2"};
        for (int i = 0; i < fields.length; i++) {
            TextField field = new TextField(writer, new Rectangle(40, 700 - 40 * i, 400, 730 - 40 * i), fields[i]);
            writer.addAnnotation(field.getTextField());
        }
        document.close();
    }

    @Test
    public void templatePdfIsFilledFromTheLoadedDataAndShared() throws Exception {
        AllCarInfoFragment fragment = openDetail();
        File pdf = new File(DFILE.SD + "/" + NAME + ".pdf");
        // With no template yet, makepdf writes no PDF and shares nothing.
        fragment.makepdf(0);
        assertFalse(pdf.exists());
        assertNull(shadowOf(detail).getNextStartedActivity());

        template("pdf1.pdf", "TEMPLATE ONE");
        template("pdf2.pdf", "TEMPLATE TWO");
        // The test font is copied in as FZSYJW.TTF beside the templates.
        try (InputStream font = getClass().getClassLoader().getResourceAsStream("fonts/DroidSansFallback.ttf")) {
            Files.copy(font, new File(DFILE.SD + "FZSYJW.TTF").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        for (int index = 0; index < 2; index++) {
            // Index 0 fills pdf1.pdf and index 1 fills pdf2.pdf, both into the same NAME.pdf.
            fragment.makepdf(index);
            PdfReader reader = new PdfReader(pdf.getPath());
            String text = PdfTextExtractor.getTextFromPage(reader, 1);
            assertTrue(text, text.contains(index == 0 ? "TEMPLATE ONE" : "TEMPLATE TWO"));
            // The font beside the templates is a CJK one without Latin glyphs, so the Chinese
            // values show: title (cpsb + title + clmc), cpsb, scqy, rlzl, the chassis name and
            // both engine makers of the chassis data.
            for (String value : new String[]{"华骏牌仓栅式运输车", "华骏牌", "华骏专用汽车有限公司", "柴油", "载货汽车底盘", "远驰动力机械有限公司", "示例发动机有限公司"}) {
                assertTrue(value + " in " + text, text.contains(value));
            }
            // No form fields remain in the output, so the values were flattened into the page.
            assertEquals(0, reader.getAcroFields().getFields().size());
            // The page's resources hold at least one XObject.
            assertTrue(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0);
            reader.close();
            assertSharedChooser(NAME + ".pdf");
        }
        // The detail screen's card: the screen's capture stamped on the template, shared as tt.pdf.
        fragment.makeWord();
        detail.makepdf();
        // The card keeps the TEMPLATE ONE label, so it is built on pdf1.pdf.
        PdfReader card = new PdfReader(DFILE.SD + "/tt.pdf");
        assertTrue(PdfTextExtractor.getTextFromPage(card, 1).contains("TEMPLATE ONE"));
        card.close();
        assertSharedChooser("tt.pdf");
    }
}
