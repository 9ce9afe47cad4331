#!/usr/bin/env bash
# Build step run by Maven before compile: puts the support library AARs' classes into
# target/classes and makes R.java plus the resource package (resources.ap_) with one aapt call.
set -euo pipefail
AARS=$1
TARGET=$2
cd "$(dirname "$0")/.."
mkdir -p "$TARGET/classes" "$TARGET/generated-sources/r" "$TARGET/native"
gcc -shared -fPIC -o "$TARGET/native/libiconv.so" stubs/native/iconv.c
for aar in "$AARS"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ ! "$aar" -nt "$dir" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done
RES_ARGS=()
for dir in "$AARS"/*/; do
  name=$(basename "$dir")
  case "$name" in
    com.android.support.*|android.arch.*) ;;
    *) continue ;;   # test-only AARs (androidx.test) go on the test class path, not here
  esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$TARGET/classes/.$name" ]; then
    unzip -qo "$dir/classes.jar" -d "$TARGET/classes" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: nothing but META-INF
    touch "$TARGET/classes/.$name"
  fi
  if [ -d "$dir/res" ]; then RES_ARGS+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$TARGET/resources.ap_" -J "$TARGET/generated-sources/r" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.mediacompat
