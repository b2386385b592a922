#!/bin/bash
# Unpacks the AARs that the pom copied to target/aars, puts their classes in target/classes, and makes R
# for the app and every AAR package and the compiled resources (target/resources.ap_) in one aapt run.
set -e
target=$1
out=$target/generated-sources/r
mkdir -p "$out" "$target/classes"
args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" && rm -rf "$target/classes/META-INF"
  fi
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$out" -F "$target/resources.ap_"
