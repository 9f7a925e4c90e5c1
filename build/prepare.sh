#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes onto the class path,
# makes R with Debian's aapt from the app's res and the AARs' res, and copies the sources that
# are not on keep-out.txt to the folder the compilers read.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar-classes/main" "$out/aar-classes/test" "$out/generated-sources/aapt" "$out/aarsx"

# 1. AAR classes (test-only AARs go to test-classes)
res_args=() ; pkgs=()
for scope in main test; do
  for aar in "$out"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ $scope = test ] && [ -e "$out/aars/main/$name.aar" ]; then continue; fi
    dir="$out/aarsx/$name"
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -e "$out/aar-classes/.$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      dest="$out/aar-classes/$scope"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest"; done
      if [ -d "$dir/res" ]; then  # aapt v1 can't read a few newer forms
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
          -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done" "$out/aar-classes/.$name"
    fi
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done

# Each build starts from the AARs' classes alone, so no class of a file now kept out lingers from an earlier build
rm -rf "$out/classes" "$out/test-classes"
cp -al "$out/aar-classes/main" "$out/classes"
cp -al "$out/aar-classes/test" "$out/test-classes"

# 2. R for the app and for every other package the code imports R from
extra=$(grep -v '^#' "$base/build/r-packages.txt" | tr '\n' ':')
extra="$extra$(IFS=:; echo "${pkgs[*]}")"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I "$fw" -J "$out/generated-sources/aapt" --extra-packages "$extra" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pelrotia.lovesnail\n' \
  "$out/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"

# 3. Sources (main and test) less the keep-out list (KEEP_IN may name a file of path prefixes to build anyway, for work in progress)
for src in main test; do
  rm -rf "$out/src-$src"; mkdir -p "$out/src-$src"
  [ -d "$base/src/$src/java" ] || continue
  (cd "$base/src/$src/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s#^\./#src/$src/java/#" \
    | { grep -vxF -f <(grep -v '^#' "$base/keep-out.txt" | sed '/^$/d' | { grep -v -f <(cat ${KEEP_IN:-/dev/null}) || true; }) || true; } \
    | sed "s#^src/$src/java/##" | xargs -r cp --parents -t "$out/src-$src")
done
