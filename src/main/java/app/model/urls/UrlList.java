/*
 * Holds a list of URL strings with a Gson adapter that reads a JSON array of strings, expanding
 * placeholders in each entry, and writes the list back as an array.
 */
package app.model.urls;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.device5.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UrlList {

    public final List<String> urls = new ArrayList<>();

    public List<String> getUrls() {
        return urls;
    }

    public static class UrlListAdapter extends TypeAdapter<UrlList> {

        @Override
        public UrlList read(JsonReader reader) throws IOException {
            UrlList urlList = new UrlList();
            reader.beginArray();
            while (reader.hasNext()) {
                // Entries that expand to empty are dropped, so an empty string in the array adds
                // nothing.
                String item = UrlMacros.expandMacros(reader.nextString());
                if (StringUtils.isNotEmpty(item)) {
                    urlList.urls.add(item);
                }
            }
            reader.endArray();
            return urlList;
        }

        @Override
        public void write(JsonWriter writer, UrlList urlList) throws IOException {
            writer.beginArray();
            // A null UrlList is written as an empty array; stored URLs are written already
            // expanded.
            if (urlList != null) {
                for (String url : urlList.urls) {
                    writer.value(url);
                }
            }
            writer.endArray();
        }
    }
}
