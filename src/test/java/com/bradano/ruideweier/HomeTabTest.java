package com.bradano.ruideweier;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.bradano.ruideweier.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.util.List;
import org.junit.Test;

/** The Home tab, opened through MainActivity, shows the news and notices the server's data holds. */
public class HomeTabTest extends AppTest {
  @Test
  public void homeTabShowsServerNewsAndNotices() throws Exception {
    MainActivity main = start(MainActivity.class, null);
    View home = main.getSupportFragmentManager().findFragmentByTag("home1").getView();
    List<String> shown = texts(home);
    JsonObject data = JsonParser.parseReader(new FileReader("stubs/server-data.json")).getAsJsonObject();
    JsonArray news = data.getAsJsonArray("news");
    for (int i = 0; i < 5; i++) {
      String title = news.get(i).getAsJsonObject().get("title").getAsString();
      assertTrue(title + " in " + shown, shown.contains(title));
    }
    String notice = data.getAsJsonArray("notices").get(0).getAsJsonObject().get("title").getAsString();
    assertTrue(notice + " in " + shown, shown.contains(notice));
  }
}
