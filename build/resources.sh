#!/usr/bin/env bash
# Unzips the AARs that maven-dependency-plugin copied to target/aar (classes for the class path,
# resources for aapt), makes R for the app and for every library package with Debian's aapt, and
# writes the resource table and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-jars" "$T/aar-res" "$T/generated-sources/r" "$T/test-config"
mkdir -p "$T/aar-jars" "$T/aar-res" "$T/generated-sources/r" "$T/test-config/com/android/tools"
packages=()
resdirs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  mkdir -p "$out"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$out" 2>/dev/null || true
  [ -f "$out/classes.jar" ] && mv "$out/classes.jar" "$T/aar-jars/$name.jar"
  if [ -d "$out/libs" ]; then
    for j in "$out"/libs/*.jar; do [ "$(basename "$j")" = lint.jar ] || mv "$j" "$T/aar-jars/$name-$(basename "$j")"; done
  fi
  if [ -s "$out/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$out/res" ] && resdirs+=(-S "$out/res")
done
# aapt knows the attributes of Android 10's framework: drop library resources that name newer ones
python3 build/sanitize-res.py "$T/aar-res" "$FRAMEWORK"
extra=$( { printf '%s\n' "${packages[@]}"; cat build/r-packages.txt; } | grep -v '^com.jalrirel.two$' | sort -u | paste -sd: )
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar (an Android 12 attribute that the sanitizer
# drops) before the library's own lStar: that name points at the library's lStar
grep -rl 'int ColorStateListItem_lStar = ' "$T/generated-sources/r" | xargs -r sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
ls "$T"/aar-jars/*.jar | paste -sd: > "$T/aar-classpath.txt"
{ ls "$T"/aar-jars/*.jar; echo "$PWD/$T/test-config"; } | sed "s|^$T|$PWD/$T|" | paste -sd, > "$T/aar-classpath-list.txt"
sed -i "s|^$T|$PWD/$T|; s|:$T|:$PWD/$T|g" "$T/aar-classpath.txt"
cat > "$T/test-config/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalrirel.two
CONF
