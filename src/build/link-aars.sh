#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and the tests find them,
# and links the app's resources with theirs through Debian's aapt: it writes R for the app and
# for every library package, the resources apk, and Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$base/target
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$aar/x" "$aar/assets" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/test-classes/com/android/tools" "$aar/assets" "$target/generated-sources/r"

unpack() { # unpack AAR into the classes folder $2
    local dir=$aar/x/$(basename "$1" .aar)
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    rm -rf "$2/META-INF"
}

resources=()
packages=()
for file in "$aar"/main/*.aar; do
    unpack "$file" "$target/classes"
    dir=$aar/x/$(basename "$file" .aar)
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$aar/assets/"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for file in "$aar"/test/*.aar; do
    unpack "$file" "$target/test-aar-classes"
done
cp -r "$base/src/main/assets/." "$aar/assets/"

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" \
    -A "$aar/assets" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$aar/assets
android_resource_apk=$target/resources.apk
android_custom_package=com.chatlock.bizness
PROPERTIES
