#!/usr/bin/env bash
# Maven's initialize phase runs this after maven-dependency-plugin has copied each AAR into
# target/aar-files. It unpacks each into target/aar/<name>, then
#  1. copies src/main/java, less the files on build/excluded-sources.txt, to target/src, which the
#     compilers read;
#  2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, which is on every class
#     path, since Maven puts no AAR on one;
#  3. runs Debian's aapt over src/main/res and the AARs' res/, making R.java for the app's package
#     and the binary resource APK that Robolectric loads, then the R of every other package whose R
#     is read (build/lib-r.py).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $T/src && mkdir -p $T/src && cp -r src/main/java/. $T/src/
shopt -s globstar nullglob
while IFS= read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [ -z "$line" ] && continue
  for f in $T/src/$line; do rm -rf "$f"; done
done < build/excluded-sources.txt

# 2. AAR classes
mkdir -p $T/classes $T/aar
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for aar in $T/aar/*/; do
  stamp="$aar/.unpacked"
  [ -e "$stamp" ] && continue
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    # Kotlin reads META-INF/*.kotlin_module, so only signatures stay out; exit status 11: nothing to take
    [ -e "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $T/classes 2>/dev/null || [ $? = 11 ]; }
  done
  touch "$stamp"
done

# 3. resources: each AAR's res/ is copied with what aapt 1 (framework API 29) can't read taken out
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/generated-sources/r
args=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" $T/aar-res/$name
  args+=(-S $T/aar-res/$name)
done
python3 build/fix-res.py $T/aar-res
aapt package -f --auto-add-overlay --no-version-vectors -m -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I $FRAMEWORK \
  --output-text-symbols $T -F $T/resources.ap_
python3 build/lib-r.py $T/R.txt $T/generated-sources/r id.brisaza.exoplayer com.lanlaza io.evdezo
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talletia.iptvclient.android.idmnc
PROPS
