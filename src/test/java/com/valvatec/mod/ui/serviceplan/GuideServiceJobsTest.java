/*
 * Robolectric tests for the guide's four posting forms: chartered car, companion, other spot and
 * entertainment spot. Each form is opened from an Intent, filled through its public fields or view
 * ids, and submitted; the test server's store tables are then checked. The helpers reproduce each
 * side screen a form starts, such as the car list, city, cover, album, camera or map page. They
 * take the Intent the form recorded, build that screen from it, and return its outcome through
 * receiveResult or by writing static state before the form resumes. Bimp, Config.city, Config.bmp
 * and Config.isend are static and shared, so guide resets them and writes a blue PNG that the
 * picture helpers use. Native graphics mode lets the tests encode that PNG and read pixels from
 * drawn views.
 */
package com.valvatec.mod.ui.serviceplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.photosel.Bimp;
import com.bralabex.photosel.PhotoAlbumActivity;
import com.bralabex.ui.base.WebviewActivity;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.SchedulePlaceBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.mod.ui.base.WebViewServiceLocation;
import com.valvatec.mod.ui.bottomdialog.SelImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

/** The guide posts and edits services and spots, through the four forms and the screens they open. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideServiceJobsTest extends AppTestCase {

    /**
     * The PNG written in guide. Album picks, camera output copies and cover picks all use this
     * file, and bytes() reads it to seed stored pictures.
     */
    private File picture;

    @Before
    public void guide() throws Exception {
        // Matches the userID of the records storedService and storedSpot put in the store.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "10002");
        Config.city = new SchedulePlaceBean();
        // These statics outlive a test, so they are cleared here. Otherwise size checks on
        // Bimp.bmp and Config.bmp would count pictures left by earlier tests.
        Config.delids = "";
        Config.bmp.clear();
        Config.isend = 0;
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        // mkdirs first, because FileOutputStream fails when the Pictures folder does not exist
        // yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        picture = new File(dir, "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Pairs the extras as in the ticket tests, but returns the controller so a test can pause,
     * stop, restart and resume the form around its side screens.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Opens the screen the form just started, from the Intent it sent. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the form started a different screen than expected, before building it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Adds the picture to the form's gallery: add cell, popup, album, tick (the first, or the
     * given ones), done, back; the one picture is then shown.
     */
    private void addGalleryPicture(ActivityController<? extends Activity> form, int... ticked) {
        Activity activity = form.get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_image);
        // Position Bimp.bmp.size() is the cell after the existing pictures, the add cell. With no
        // pictures that is position 0.
        grid.performItemClick(null, Bimp.bmp.size(), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.item_popupwindows_Photo));
        // The form is stopped while the album is in front and restarted and resumed afterwards. No
        // activity result is delivered, so the form must pick up the album's choice from Bimp on
        // its way back.
        form.pause().stop();
        ActivityController<PhotoAlbumActivity> album = follow(activity, PhotoAlbumActivity.class);
        GridView pictures = (GridView) album.get().findViewById(R.id.gv_album);
        // With no indices, the first album item is ticked. For example, addGalleryPicture(form, 0,
        // 1) ticks the first two.
        for (int i : ticked.length == 0 ? new int[]{0} : ticked) {
            pictures.performItemClick(null, i, i);
        }
        click(album.get().findViewById(R.id.right_add));
        assertTrue(album.get().isFinishing());
        form.restart().resume();
        // Exactly one entry is expected even when two items were ticked; the broken-file test
        // relies on this.
        waitFor(() -> Bimp.bmp.size() == 1 && Bimp.drr.size() == 1);
    }

    /**
     * Takes a photo: add cell, popup, camera, which writes the picture to the file the form
     * named. The form comes back to the front before the camera's result reaches it, as on a
     * device.
     */
    private void takePhoto(ActivityController<? extends Activity> form) throws Exception {
        Activity activity = form.get();
        ((GridView) activity.findViewById(R.id.gv_image)).performItemClick(null, Bimp.bmp.size(), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.item_popupwindows_camera));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The form names the output file in EXTRA_OUTPUT, and the test copies the PNG there.
        // Files.copy throws if the target already exists, so each photo needs a fresh path from
        // the form.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        // The result is delivered after restart but before resume, after a 300 ms pause. The form
        // therefore handles it while started but not yet in front.
        form.pause().stop();
        form.restart();
        Thread.sleep(300);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        form.resume();
    }

    /** Picks the cover through SelImgActivity and the system gallery. */
    private void pickCover(Activity form) {
        click(form.findViewById(R.id.img_re));
        Intent toSel = shadowOf(form).getNextStartedActivity();
        ActivityController<SelImgActivity> sel = Robolectric.buildActivity(SelImgActivity.class, toSel).setup();
        click(sel.get().findViewById(R.id.item_popupwindows_Photo));
        Intent gallery = shadowOf(sel.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // SelImgActivity gets a GET_CONTENT result pointing at the PNG and must finish. Its own
        // result code and Intent are then relayed to the form as the reply to the Intent the form
        // sent.
        shadowOf(sel.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(sel.get().isFinishing());
        shadowOf(form).receiveResult(toSel, shadowOf(sel.get()).getResultCode(), shadowOf(sel.get()).getResultIntent());
    }

    /** Chooses the place: the form opens the city screen, which writes Config.city. */
    private void pickCity(ActivityController<? extends Activity> form) {
        click(form.get().findViewById(R.id.tag_re));
        // The city screen is never built. While the form is stopped, the test writes Config.city
        // itself (country 81, city 8101), so the form sees the place on resume.
        assertEquals(SelCountryActivity.class.getName(), shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
        form.pause().stop();
        Config.city.setCountryID(81);
        Config.city.setCountryNameCn("日本");
        Config.city.setCityID(8101);
        Config.city.setCityNameCn("东京");
        form.restart().resume();
    }

    /** Waits for the id createNewService gave, as the description page receives it. */
    private String serviceIdShown(Activity form) {
        // One-element array, so the lambda can keep the id it read.
        String[] id = {""};
        waitFor(() -> {
            // Each poll taps the description button again and reads planid from the Intent it
            // starts. It stops once the id is non-empty, meaning the form's request for a new
            // service id has come back.
            click(form.findViewById(R.id.descrip));
            Intent page = shadowOf(form).getNextStartedActivity();
            assertEquals(WebViewServiceLocation.class.getName(), page.getComponent().getClassName());
            id[0] = page.getStringExtra("planid");
            return !id[0].isEmpty();
        });
        return id[0];
    }

    private static void click(android.view.View view) {
        // Idling the main looper runs what the click posted, so toasts and started Intents are
        // visible to the next assertion.
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void submit(Activity form, int button) throws InterruptedException {
        // Pauses 600 ms, taps, then waits until the form finishes, which the forms do after a
        // successful save.
        Thread.sleep(600);
        click(form.findViewById(button));
        waitFor(form::isFinishing);
    }

    @Test
    public void postCharteredCarServiceWithPicture() throws Exception {
        ActivityController<SendCharteredCarServiceAdd> form = open(SendCharteredCarServiceAdd.class, "type", "1", "title", "包车");
        SendCharteredCarServiceAdd a = form.get();
        // The id is read before the fields are filled, and the stored record is found by it after
        // submit.
        String id = serviceIdShown(a);
        a.edit1.setText("东京一日包车");
        a.edit2.setText("1200");
        a.edit3.setText("100");
        a.edit4.setText("5");
        a.edit6.setText("10");
        a.edit7.setText("150");
        a.edit5.setText("市内游览");
        click(a.carRe);
        Intent toCar = shadowOf(a).getNextStartedActivity();
        ActivityController<SelCar> car = Robolectric.buildActivity(SelCar.class, toCar).setup();
        ListView cars = (ListView) car.get().findViewById(R.id.listview);
        // SelCar is expected to list two cars. The second (position 1) is picked and its result
        // relayed, which must show "Benz Vito".
        waitFor(() -> cars.getAdapter().getCount() == 2);
        cars.performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(toCar, shadowOf(car.get()).getResultCode(), shadowOf(car.get()).getResultIntent());
        assertEquals("Benz Vito", a.carText.getText().toString());
        pickCity(form);
        pickCover(a);
        addGalleryPicture(form);
        takePhoto(form);
        // One album picture plus one photo makes two gallery entries.
        waitFor(() -> Bimp.bmp.size() == 2);
        submit(a, R.id.right_add);

        JsonObject service = server.store.find("services", "serviceId", id);
        assertEquals("东京一日包车", service.get("serviceName").getAsString());
        assertEquals(1200, service.get("primaryPrice").getAsInt());
        assertEquals(302, service.getAsJsonObject("facility").get("facilityID").getAsInt());
        assertEquals("东京", service.getAsJsonObject("cityInfo").get("cityName").getAsString());
        assertEquals(2, service.getAsJsonArray("pictures").size());
        // The cover from pickCover is kept apart as picURL, not counted among the two pictures.
        assertTrue(service.has("picURL"));
    }

    /** A posted service as the stand-in keeps it, with a cover and two gallery pictures. */
    private JsonObject storedService(String type) {
        JsonObject service = new JsonObject();
        service.addProperty("serviceId", 7001);
        service.addProperty("userID", "10002");
        service.addProperty("type", type);
        service.addProperty("serviceName", "大阪包车");
        service.addProperty("primaryPrice", 900);
        service.addProperty("incMileage", 80);
        service.addProperty("exMileagePrice", 4);
        service.addProperty("serviceTime", 8);
        service.addProperty("serviceOutTimePrice", 100);
        service.addProperty("description", "");
        service.addProperty("pictureID", 7100);
        // The value saveFile returns for the PNG bytes becomes the record's picURL. The two
        // gallery pictures below are saved the same way.
        service.addProperty("picURL", server.store.saveFile(bytes()));
        JsonArray pictures = new JsonArray();
        for (int id : new int[]{7101, 7102}) {
            JsonObject p = new JsonObject();
            p.addProperty("pictureID", id);
            p.addProperty("picURL", server.store.saveFile(bytes()));
            pictures.add(p);
        }
        service.add("pictures", pictures);
        // Facility 301 from the store's facilities table, which the edit form is expected to show
        // as "Toyota Alphard".
        service.add("facility", server.store.find("facilities", "facilityID", "301"));
        JsonObject city = new JsonObject();
        city.addProperty("cityID", 8102);
        city.addProperty("cityName", "大阪");
        city.addProperty("countryID", 81);
        city.addProperty("countryName", "日本");
        service.add("cityInfo", city);
        server.store.table("services").add(service);
        return service;
    }

    private byte[] bytes() {
        try {
            return java.nio.file.Files.readAllBytes(picture.toPath());
        } catch (java.io.IOException e) {
            // A read failure becomes an AssertionError, so callers need not declare IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void editCharteredCarService() throws Exception {
        JsonObject service = storedService("1");
        ActivityController<SendCharteredCarServiceAdd> form = open(SendCharteredCarServiceAdd.class,
                "type", "1", "title", "包车", "planid", "7001", "isedit", "edit");
        SendCharteredCarServiceAdd a = form.get();
        // Loading counts as done once the name is filled and imagemap has key "1".
        waitFor(() -> a.edit1.getText().toString().equals("大阪包车") && a.imagemap.containsKey("1"));
        assertEquals("Toyota Alphard", a.carText.getText().toString());
        assertEquals("日本|大阪", a.tagText.getText().toString());
        // The guide drops the first of the two stored pictures and renames the service.
        GridView stored = a.edit_image;
        assertEquals(2, stored.getAdapter().getCount());
        // The first stored-picture cell's view is taken from the adapter directly, and its delete
        // mark is tapped, removing picture 7101.
        click(stored.getAdapter().getView(0, null, stored).findViewById(R.id.item_delete));
        a.edit1.setText("大阪全日包车");
        submit(a, R.id.right_add);

        assertEquals("大阪全日包车", service.get("serviceName").getAsString());
        List<String> left = new java.util.ArrayList<>();
        service.getAsJsonArray("pictures").forEach(p -> left.add(p.getAsJsonObject().get("pictureID").getAsString()));
        // Only 7102 survives. The cover is stored under a new pictureID instead of 7100, and the
        // facility stays 301 because no car was chosen.
        assertEquals(java.util.Collections.singletonList("7102"), left);
        assertFalse(service.get("pictureID").getAsString().equals("7100"));
        assertEquals(301, service.getAsJsonObject("facility").get("facilityID").getAsInt());
    }

    @Test
    public void postCompanionService() throws Exception {
        ActivityController<SendCompanionServiceAdd> form = open(SendCompanionServiceAdd.class, "type", "3", "title", "陪同");
        SendCompanionServiceAdd a = form.get();
        String id = serviceIdShown(a);
        a.edit1.setText("京都陪同");
        a.edit2.setText("800");
        a.edit3.setText("8");
        a.edit7.setText("90");
        pickCity(form);
        addGalleryPicture(form);
        takePhoto(form);
        waitFor(() -> Bimp.bmp.size() == 2);
        // A second photo is still being decoded when the guide taps save: the form waits for it.
        synchronized (Bimp.class) {
            takePhoto(form);
            click(a.findViewById(R.id.right_add));
            assertEquals("图片加载中，请稍候", ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released, the third entry appears and a second save goes through,
        // storing three pictures.
        waitFor(() -> Bimp.bmp.size() == 3);
        submit(a, R.id.right_add);

        JsonObject service = server.store.find("services", "serviceId", id);
        assertEquals("京都陪同", service.get("serviceName").getAsString());
        assertEquals("3", service.get("type").getAsString());
        assertEquals(8, service.get("serviceTime").getAsInt());
        assertEquals(3, service.getAsJsonArray("pictures").size());
    }

    @Test
    public void postOtherSpotWithLabels() throws Exception {
        ActivityController<SendOtherAdd> form = open(SendOtherAdd.class, "type", "4", "title", "其他");
        SendOtherAdd a = form.get();
        // This form type is expected to offer three labels.
        waitFor(() -> a.gvTag.getAdapter() != null && a.gvTag.getAdapter().getCount() == 3);
        a.gvTag.performItemClick(null, 0, 0);
        a.gvTag.performItemClick(null, 2, 2);
        // The chosen labels show in their colour, the other not.
        waitFor(() -> true);
        // Each label cell is drawn into its own bitmap, and pixel (1,1) is read as its background
        // colour.
        int[] drawn = new int[3];
        for (int i = 0; i < 3; i++) {
            Bitmap cell = Bitmap.createBitmap(a.gvTag.getChildAt(i).getWidth(), a.gvTag.getChildAt(i).getHeight(), Bitmap.Config.ARGB_8888);
            a.gvTag.getChildAt(i).draw(new android.graphics.Canvas(cell));
            drawn[i] = cell.getPixel(1, 1);
        }
        int on = a.getResources().getColor(R.color.guide_tag_on);
        // Cells 0 and 2 were tapped, so the expected pattern is on, off, on.
        org.junit.Assert.assertArrayEquals(new int[]{on, a.getResources().getColor(R.color.guide_tag_off), on}, drawn);
        a.edit1.setText("银座商场");
        a.edit8.setText("0");
        a.edit3.setText("中央区银座");
        a.edit4.setText("104-0061");
        a.edit6.setText("0312345678");
        pickCity(form);
        addGalleryPicture(form);
        takePhoto(form);
        waitFor(() -> Bimp.bmp.size() == 2);
        submit(a, R.id.right_add);

        // Spot forms return the new id as planid in their result Intent, unlike the service forms,
        // whose id comes from the description page.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String id = shadowOf(a).getResultIntent().getStringExtra("planid");
        JsonObject spot = server.store.find("spots", "spotsID", id);
        assertEquals("银座商场", spot.get("nameCh").getAsString());
        assertEquals("4", spot.get("spotsTypeID").getAsString());
        List<String> labels = new java.util.ArrayList<>();
        // item2 holds the label names. Sorting makes the check independent of the order the form
        // sends them in.
        spot.getAsJsonArray("classifyLabelsList").forEach(l -> labels.add(l.getAsJsonObject().get("item2").getAsString()));
        java.util.Collections.sort(labels);
        assertEquals(java.util.Arrays.asList("温泉", "购物"), labels);
        assertEquals(2, spot.getAsJsonArray("picURLs").size());
    }

    @Test
    public void postAndPublishEntertainmentSpot() throws Exception {
        ActivityController<SendScenicSpotAdd2> form = open(SendScenicSpotAdd2.class);
        SendScenicSpotAdd2 a = form.get();
        waitFor(() -> a.gvTag.getAdapter() != null && a.gvTag.getAdapter().getCount() == 3);
        // Only label 2 is chosen.
        a.gvTag.performItemClick(null, 2, 2);
        a.edit1.setText("东京迪士尼");
        a.editen.setText("Tokyo Disney");
        a.edit6.setText("0453305211");
        pickCity(form);
        click(a.address_re);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), map.getComponent().getClassName());
        // The map page URL carries the chosen country and city, so pickCity must run before
        // address_re is tapped.
        assertTrue(map.getStringExtra("url").startsWith(server.url() + "html/getpos.html?Country=日本&City=东京"));
        ActivityController<WebviewActivity> picker = Robolectric.buildActivity(WebviewActivity.class, map).setup();
        android.webkit.WebView web = (android.webkit.WebView) picker.get().findViewById(R.id.webview);
        ((WebviewActivity.Bridge) shadowOf(web).getJavascriptInterface("android")).selPos("千叶县浦安市", "35.63", "139.88");
        waitFor(picker.get()::isFinishing);
        shadowOf(a).receiveResult(map, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        addGalleryPicture(form);
        takePhoto(form);
        waitFor(() -> Bimp.bmp.size() == 2);
        pickCover(a);
        // Tapping send rather than right_add publishes: the spot must be stored with status 2, and
        // Config.isend must become 1.
        submit(a, R.id.send);

        String id = shadowOf(a).getResultIntent().getStringExtra("planid");
        JsonObject spot = server.store.find("spots", "spotsID", id);
        // Type 6 is what this form stores when it is opened without a type extra.
        assertEquals("6", spot.get("spotsTypeID").getAsString());
        assertEquals(2, spot.get("status").getAsInt());
        assertEquals("35.63", spot.get("lat").getAsString());
        assertEquals("主题乐园", spot.getAsJsonArray("classifyLabelsList").get(0).getAsJsonObject().get("item2").getAsString());
        assertNotNull(spot.get("picURL"));
        assertEquals(2, spot.getAsJsonArray("picURLs").size());
        assertEquals(1, Config.isend);
    }

    @Test
    public void emptyRequiredFieldIsRefusedWithTheScreensMessage() throws Exception {
        // Counted first, because serviceIdShown makes the server add a record.
        int seeded = server.store.table("services").size();
        ActivityController<SendCharteredCarServiceAdd> chartered = open(SendCharteredCarServiceAdd.class, "type", "1", "title", "包车");
        serviceIdShown(chartered.get());
        click(chartered.get().rightAdd);
        // A save with nothing filled stops at the first check, the name.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        // Other: everything but the phone number.
        ActivityController<SendOtherAdd> other = open(SendOtherAdd.class, "type", "4", "title", "其他");
        SendOtherAdd o = other.get();
        o.edit1.setText("x");
        o.edit8.setText("1");
        o.edit3.setText("y");
        o.edit4.setText("z");
        pickCity(other);
        waitFor(() -> true);
        click(o.rightAdd);
        assertEquals("\u8bf7\u8f93\u5165\u7535\u8bdd", ShadowToast.getTextOfLatestToast());

        // Entertainment: publishing without a picture.
        ActivityController<SendScenicSpotAdd2> scenic = open(SendScenicSpotAdd2.class);
        SendScenicSpotAdd2 s = scenic.get();
        s.edit1.setText("x");
        s.edit6.setText("1");
        // The address is typed straight into address_text instead of going through the map page.
        s.address_text.setText("y");
        waitFor(() -> true);
        click(s.send);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("spots").size());
        // The only service written is the empty record created for the id, which has no
        // serviceName.
        assertEquals(seeded + 1, server.store.table("services").size());
        assertFalse(server.store.table("services").get(seeded).getAsJsonObject().has("serviceName"));
    }

    @Test
    public void pictureThatCannotBeReadIsLeftOutOfEachForm() throws Exception {
        File broken = new File(picture.getParentFile(), "broken.jpg");
        // A text file with a .jpg name cannot be decoded as an image.
        java.nio.file.Files.write(broken.toPath(), "half copied".getBytes());
        broken.setLastModified(picture.lastModified() + 1000);
        List<ActivityController<? extends Activity>> forms = new ArrayList<>();
        forms.add(open(SendCharteredCarServiceAdd.class, "type", "1", "title", "包车"));
        // Each form gets both files ticked, and addGalleryPicture expects one entry afterwards.
        // Every form must therefore drop the unreadable file.
        addGalleryPicture(forms.get(0), 0, 1);
        forms.add(open(SendCompanionServiceAdd.class, "type", "3", "title", "陪同"));
        addGalleryPicture(forms.get(1), 0, 1);
        forms.add(open(SendOtherAdd.class, "type", "4", "title", "其他"));
        addGalleryPicture(forms.get(2), 0, 1);
        forms.add(open(SendScenicSpotAdd2.class));
        addGalleryPicture(forms.get(3), 0, 1);
        // The one path kept is the readable PNG.
        assertEquals(picture.getPath(), Bimp.drr.get(0));
    }

    /** A spot the guide posted earlier, as the stand-in keeps it: one picture, two labels. */
    private JsonObject storedSpot(String type, String... labels) {
        JsonObject spot = new JsonObject();
        spot.addProperty("spotsID", 8001);
        spot.addProperty("userID", "10002");
        spot.addProperty("spotsTypeID", type);
        spot.addProperty("nameCh", "新宿御苑");
        spot.addProperty("countryID", 81);
        spot.addProperty("countryName", "日本");
        spot.addProperty("cityID", 8101);
        spot.addProperty("cityName", "东京");
        spot.addProperty("address", "新宿区内藤町");
        spot.addProperty("zipCode", "160-0014");
        spot.addProperty("tel", "0333500151");
        spot.addProperty("rank", "4");
        spot.addProperty("price", "500");
        spot.addProperty("status", 1);
        JsonArray list = new JsonArray();
        // Each label gets the same value for item1 and item2.
        for (String id : labels) {
            JsonObject label = new JsonObject();
            label.addProperty("item1", id);
            label.addProperty("item2", id);
            list.add(label);
        }
        spot.add("classifyLabelsList", list);
        spot.add("planList", new JsonArray());
        JsonArray pictures = new JsonArray();
        pictures.add(server.store.saveFile(bytes()));
        spot.add("picURLs", pictures);
        server.store.table("spots").add(spot);
        return spot;
    }

    @Test
    public void editedSpotOutlivesARefusedSaveAndTheRetrySendsTheFormAsItIsNow() throws Exception {
        List<Map<String, String>> tries = new ArrayList<>();
        // Records each request's params. Odd-numbered calls (the first, the third) fail with a
        // server-busy error; even-numbered calls return spotsID 9000 plus the call count, e.g.
        // 9002 on the second.
        server.add("addSpots", r -> {
            tries.add(r.params);
            if (tries.size() % 2 == 1) {
                throw new StandInServer.Failure(1, 1, "服务器繁忙");
            }
            return Collections.singletonMap("spotsID", 9000 + tries.size());
        });
        // An "other" spot and an entertainment spot, each with its type's first and last label.
        String[][] spots = {{"4", "41", "43"}, {"6", "11", "13"}};
        // Both passes reuse spot id 8001, which must be gone after the earlier pass's successful
        // save.
        for (String[] s : spots) {
            storedSpot(s[0], s[1], s[2]);
            ActivityController<? extends Activity> form = s[0].equals("4")
                    ? open(SendOtherAdd.class, "type", "4", "title", "其他", "planid", "8001", "isedit", "edit")
                    : open(SendScenicSpotAdd2.class, "planid", "8001", "isedit", "edit");
            Activity a = form.get();
            GridView tags = (GridView) a.findViewById(R.id.gv_tag);
            GridView stored = (GridView) a.findViewById(R.id.edit_image);
            waitFor(() -> tags.getAdapter() != null && stored.getAdapter() != null);
            // Building the first stored-picture cell is what the wait below depends on for
            // Config.bmp to hold one entry.
            stored.getAdapter().getView(0, null, stored);
            waitFor(() -> Config.bmp.size() == 1);
            Thread.sleep(600);
            click(a.findViewById(R.id.right_add));
            // Waits for the odd, failing try. The form must stay open, and the stored spot must
            // remain.
            waitFor(() -> tries.size() % 2 == 1);
            Thread.sleep(300);
            waitFor(() -> true);
            assertFalse(a.isFinishing());
            assertNotNull(server.store.find("spots", "spotsID", "8001"));

            // The guide takes the last label off and saves again.
            tags.performItemClick(null, 2, 2);
            submit(a, R.id.right_add);
            // The retry sends only the first label. The form sends its current selection, not what
            // it sent on the failed try.
            Map<String, String> sent = tries.get(tries.size() - 1);
            assertEquals(s[1], sent.get("classifyLabelsList[0].item1"));
            assertFalse(sent.containsKey("classifyLabelsList[1].item1"));
            // After the successful save, record 8001 is gone from the store.
            waitFor(() -> server.store.find("spots", "spotsID", "8001") == null);
        }
    }
}
