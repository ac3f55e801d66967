#!/bin/bash
# Unpacks the AARs that Maven copied: their classes go to the class path (target/classes),
# their res folders are linked with the app's by Debian's aapt, which writes R and resources.ap_.
# Usage: aapt.sh <aars dir> <R source dir> <classes dir> <resources.ap_>
set -e
aars=$1 gen=$2 classes=$3 apk=$4
mkdir -p "$gen" "$classes"
res=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.cardview:androidx.recyclerview:com.bumptech.glide
