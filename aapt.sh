#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that dependency:copy-dependencies
# copied on the class path (test-only ones on the test class path), then lets Debian's aapt make the
# R classes and the resource file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r aar
res=(-S ../src/main/res)
pkgs=()
for f in aar-main/*.aar aar-test/*.aar; do
    name=$(basename "$f" .aar)
    into=classes
    if [ "${f%%/*}" = aar-test ]; then
        [ -e "aar-main/$name.aar" ] && continue
        into=test-classes
    fi
    rm -rf "aar/$name" && unzip -q -o "$f" -d "aar/$name"
    for jar in "aar/$name/classes.jar" "aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$into"
    done
    [ -n "$(ls -A "aar/$name/res" 2>/dev/null)" ] && res+=(-S "aar/$name/res")
    if [ -s "aar/$name/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.cyrovia.contohnavigationdrawer
PROPS
