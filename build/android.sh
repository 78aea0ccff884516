#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go beside ours, test ones beside the tests)
# and makes R for the app and every AAR package with aapt, plus the resource apk with the assets.
# Called by the pom in generate-sources: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 frameworkres=$2
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # unpack <aar> <classes dir>
    local dir="$target/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    fi
    # unzip says 1 for an empty jar and 11 when the jar holds only META-INF: both are fine.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qqo "$jar" -d "$2" -x 'META-INF/*' \
            || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }
    done
}
res=() packages=()
for aar in "$target"/aar-main/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$target/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/aar-test/*.aar; do
    [ -f "$target/aar-main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$frameworkres" \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
