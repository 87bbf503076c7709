#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar to work, as the Android build would:
# their classes go on the class paths, their resources and the app's go through one aapt2 link,
# which writes R for the app and for every library package, and the binary resources that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar/x
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# classes.jar and libs/*.jar of an AAR, unpacked into a class folder
classes() {
    local dir=$1 into=$2 jar
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$into"
    done
    return 0
}

pkgs=() flats=()
for aar in "$target"/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    classes "$dir" "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$dir.flat.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir.flat.zip"
        flats+=("$dir.flat.zip")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f "$target/aar/main/$name.aar" ] && continue
    mkdir -p "$work/test-$name" && unzip -qo "$aar" -d "$work/test-$name"
    classes "$work/test-$name" "$target/test-classes"
done

rm -rf "$target/aar/app.flat.zip" "$target/generated-sources/r"
aapt2 compile --dir "$base/src/main/res" -o "$target/aar/app.flat.zip"
# the first library is the base; the others, then the app, overlay it in turn
overlays=()
for f in "${flats[@]:1}" "$target/aar/app.flat.zip"; do overlays+=(-R "$f"); done
aapt2 link -o "$target/aar/resources.apk" -I "$framework" \
    --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay --no-version-vectors \
    --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    "${flats[0]}" "${overlays[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/aar/resources.apk
android_custom_package=com.lorsavel.shdz
EOF
