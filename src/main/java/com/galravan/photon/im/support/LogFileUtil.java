/*
 * Converts string maps to and from JSON with Gson, and lists one module's ".xlog" files in a
 * directory. The files are sorted oldest first by the 8-digit date and sequence number in their
 * names. When there are more files than a given cap, the oldest ones are deleted from disk before
 * the rest are returned.
 */
package com.galravan.photon.im.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.StringUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LogFileUtil {
  private static MessageDigest md5Digest;

  public static String mapToJson(final Map<String, String> map) {
    if (map == null) {
      return null;
    }

    return (new Gson()).toJson(map);
  }

  /**
   * Returns null when the directory is empty or unreadable, or when no file matches. This is not a
   * read-only query: files beyond maxCount are deleted.
   */
  public static List<File> getLogFiles(String directory,
    String modulePrefix, int maxCount) {
    final List<File> fileList = findAndPruneLogFiles(directory, modulePrefix,
      maxCount);
    return fileList;
  }

  public static Map<String, String> jsonToMap(final String json) {
    if (json == null) {
      return null;
    }

    Type type = new TypeToken<Map<String, String>>() {
    }.getType();
    return new Gson().fromJson(json, type);
  }

  static {
    // Runs once at class load. If MD5 cannot be obtained, the RuntimeException makes class
    // initialization fail.
    try {
      md5Digest = MessageDigest.getInstance("MD5");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static List<File> findAndPruneLogFiles(String dirPath,
    String modulePrefix, int maxCount) {
    File logDirectory = new File(dirPath);
    File[] logFiles = logDirectory.listFiles();
    if (logFiles == null || logFiles.length == 0) {
      PimLog.info("PIM_INFO", "没有文件，直接返回");
      return null;
    }

    // With modulePrefix "im", only names starting with "im_" and ending in ".xlog" are kept.
    final String prefix = StringUtil.concat(modulePrefix, "_");
    List<File> logFileList = new ArrayList<File>();
    for (File logFile : logFiles) {
      if (logFile.isFile() && logFile.getName().endsWith(".xlog")
        && logFile.getName().startsWith(prefix)) {
        logFileList.add(logFile);
      }
    }
    if (logFileList.isEmpty()) {
      return null;
    }

    // File names: <prefix>_<8-digit date><separator><sequence>.xlog
    final int fixDateLength = 8;
    // For prefix "im_", the date is characters 3 to 10, character 11 is skipped as a separator,
    // and the sequence starts at 12. So "im_xxxxxxxx_3.xlog" has sequence 3.
    final int prefixLogDirectory = prefix.length();
    final int dotIndex = prefixLogDirectory + fixDateLength;
    final int spaceIndex = dotIndex + 1;
    final int direction = 1;
    Collections.sort(logFileList, new Comparator<File>() {
      private int compareLogFileNames(File file1, File file2) {
        String filename1 = file1.getName();
        String filename2 = file2.getName();
        try {
          long date1 = Long.parseLong(filename1.substring(prefixLogDirectory,
            dotIndex));
          long date2 = Long.parseLong(filename2.substring(prefixLogDirectory,
            dotIndex));
          long dateDiff;
          // direction is fixed at 1, so the order is ascending: oldest date first, then lowest
          // sequence.
          if (direction > 0) {
            dateDiff = date1 - date2;
          } else {
            dateDiff = date2 - date1;
          }
          if (dateDiff == 0L) {
            int no1 = 0, no2 = 0;
            try {
              int index = filename1.indexOf(".xlog");
              int index1 = filename2.indexOf(".xlog");
              // A name with no sequence, such as "im_xxxxxxxx.xlog", has ".xlog" at index 11,
              // before spaceIndex 12, so its sequence counts as 0. A sequence that does not parse
              // makes the two files compare equal.
              no1 = spaceIndex >= index ? 0 : Integer.parseInt(filename1
                .substring(spaceIndex, index));
              no2 = spaceIndex >= index1 ? 0 : Integer.parseInt(filename2
                .substring(spaceIndex, index1));
            } catch (Exception e) {
              return 0;
            }
            if (direction > 0) {
              return no1 - no2;
            } else {
              return no2 - no1;
            }
          } else {
            // The difference of two 8-digit numbers always fits in an int, so the cast keeps the
            // sign.
            return (int) dateDiff;
          }
        } catch (Throwable e) {

        }
        // Names too short or with a non-numeric date land here and compare equal to everything,
        // keeping no defined place.
        return 0;
      }

      @Override public final int compare(final File first, final File second) {
        return this.compareLogFileNames(first, second);
      }
    });
    // A maxCount of zero or less turns pruning off.
    if (maxCount > 0) {
      int logFileSize = logFileList.size();
      if (logFileSize > maxCount) {
        Iterator<File> it = logFileList.iterator();
        int removeCnt = logFileList.size() - maxCount;
        // Removes from the front of the sorted list, which holds the oldest files. Each one is
        // dropped from the result even if the delete call does not remove it.
        for (int i = 0; i < removeCnt; i++) {
          File logFile = it.next();
          try {
            logFile.delete();
          } catch (Exception e) {
          }
          it.remove();
        }
      }
    }

    return logFileList;
  }
}
