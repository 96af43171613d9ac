#!/usr/bin/env bash
# Android step of a plain-javac Maven build; exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin:list wrote every resolved .aar to target/aars.txt
# ("group:artifact:aar:version:scope:/path/to/file.aar", in Maven's resolution order).
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes (test-scope AARs:
#     target/test-classes), so javac, surefire and Robolectric see them with no class-path setup;
#  2. runs Debian's aapt (v1) on src/main/res + every AAR's res/ -> R.java for the app package and
#     for each library package that has resources (target/generated-sources/r), and the binary
#     resource apk target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# AARs are built by aapt2, which accepts three things that aapt v1 rejects; rewrite them in the
# unpacked copy (no-ops for the pinned versions; needed for lifecycle >= 2.3, savedstate >= 1.1,
# constraintlayout 2.x, material >= 1.3):
#   <id name="x"/>                      -> <item type="id" name="x"/>
#   <attr name="android:foo" format=".."/> in a declare-styleable -> drop the format
#   a layout referring to an id (@id/x) declared further down -> @+id/x
aapt2_to_aapt1() {
  sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' "$1"/values*/*.xml 2>/dev/null || true
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
}

# --- 1. unpack AARs (again only when the resolved set changed) ---
mkdir -p "$T/android"
{ grep -F ':aar:' "$T/aars.txt" || true; } | sed 's/ -- .*//; s/^ *//' > "$T/android/aars.now"
# stamps live inside the class dirs, so wiping those (IDE rebuild, partial clean) re-unpacks
if ! cmp -s "$T/android/aars.now" "$T/classes/META-INF/aars.unpacked" ||
   ! cmp -s "$T/android/aars.now" "$T/test-classes/META-INF/aars.unpacked"; then
  # unzip is much faster than the JDK's jar tool (one JVM per archive); either works
  if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
  rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android/libs.txt"
  mkdir -p "$T/aar" "$T/classes/META-INF" "$T/test-classes/META-INF"
  while IFS= read -r line; do
    file=${line##*:}; rest=${line%:*}; scope=${rest##*:}
    dir=$T/aar/$(echo "$line" | cut -d: -f1,2 | tr : _)
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    mkdir -p "$dir" && x "$file" "$dir"
    [ -d "$dir/res" ] && aapt2_to_aapt1 "$dir/res"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then x "$j" "$out"; fi
    done
    [ "$scope" = test ] || echo "$dir" >> "$T/android/libs.txt"
  done < "$T/android/aars.now"
  touch "$T/android/libs.txt"
  rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
  cp "$T/android/aars.now" "$T/classes/META-INF/aars.unpacked"
  cp "$T/android/aars.now" "$T/test-classes/META-INF/aars.unpacked"
fi

# --- 2. aapt: R.java + resource apk ---
RES_ARGS=(-S "$BASE/src/main/res")   # first -S wins: app resources override library ones
PKGS=()
while IFS= read -r dir; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < "$T/android/libs.txt"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
APK=$T/android/resources.ap_
RNEW=$T/android/r.new R=$T/generated-sources/r
rm -rf "$RNEW"; mkdir -p "$RNEW" "$R"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" "${RES_ARGS[@]}" ${ASSETS[@]+"${ASSETS[@]}"} -I "$FRAMEWORK_RES" \
  ${PKGS[@]+--extra-packages "$(IFS=:; echo "${PKGS[*]}")"} \
  -J "$RNEW" -F "$APK"
# publish only R.java files that changed, so an unchanged build does not recompile everything
(cd "$RNEW" && find . -name R.java) | while IFS= read -r f; do
  cmp -s "$RNEW/$f" "$R/$f" || { mkdir -p "$(dirname "$R/$f")"; cp "$RNEW/$f" "$R/$f"; }
done

# --- 3. Robolectric's build-system config, read from the test class path ---
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
PROPS
