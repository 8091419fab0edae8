#!/bin/sh
# aapt.sh BASEDIR BUILDDIR APP_PACKAGE  -- run by Maven (exec-maven-plugin) in generate-sources.
# Reads BUILDDIR/aars-main.txt and aars-test.txt (written by dependency:build-classpath),
# unpacks every AAR, puts its classes.jar (+ libs/*.jar) into BUILDDIR/classes (test-only AARs:
# BUILDDIR/test-classes), and runs Debian's aapt over the app's res/ plus every AAR's res/ to get
# BUILDDIR/generated-sources/aapt/**/R.java (app + library packages) and BUILDDIR/resources.ap_.
# Needs Debian's aapt, android-framework-res and unzip (sh setup.sh).
set -eu
BASE=$1; OUT=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/aapt
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt.sh: needs aapt and $FW: run sh setup.sh" >&2; exit 1; }
rm -rf "$OUT/aar" "$GEN" "$OUT/resources.ap_"
mkdir -p "$OUT/aar" "$GEN" "$OUT/classes" "$OUT/test-classes"

main=$(tr ':' '\n' < "$OUT/aars-main.txt")
set --                      # collects the "-S dir" arguments for aapt
extra=""
for aar in $(tr ':' '\n' < "$OUT/aars-test.txt"); do   # Maven order: a library before its dependencies
  d=$OUT/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if printf '%s\n' "$main" | grep -qxF "$aar"; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # a non-AndroidX library still compiled against android.support.*: rewrite it (Jetify.java)
    case "$aar" in */androidx/*) ;; *)
      if unzip -p "$j" '*.class' 2>/dev/null | grep -qa 'android/support/'; then
        ${JAVA_HOME:+$JAVA_HOME/bin/}java -cp "$(cat "$OUT/asm-cp.txt")" "$BASE/Jetify.java" "$j" "$j.new"
        mv "$j.new" "$j"
        if [ -d "$d/res" ]; then find "$d/res" -name '*.xml' -exec sed -i \
          's#android\.support\.v4\.view\.ViewPager#androidx.viewpager.widget.ViewPager#g' {} +; fi
      fi ;;
    esac
    unzip -qo "$j" -d "$dest"
  done
  [ "$dest" = "$OUT/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt 1 predates two aapt2-only spellings that newer AARs use: <id name=".."/> and
    # re-declaring a framework attr with a format inside <declare-styleable>. Rewrite both.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
    set -- "$@" -S "$d/res"
  fi
  if [ -s "$d/R.txt" ]; then     # the library's code reads its own R class: generate it too
    extra="$extra $(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"
# the stand-ins in stubs/android keep their own res and R (package of the IM UI kit stand-in)
if [ -d "$BASE/stubs/android/res" ]; then set -- -S "$BASE/stubs/android/res" "$@"; extra="$extra com.tencent.qcloud.tim.uikit"; fi
extra=$(printf '%s\n' $extra | grep -vxF "$PKG" | sort -u | tr '\n' ':' | sed 's/:$//')
if [ -n "$extra" ]; then set -- "$@" --extra-packages "$extra"; fi
if [ -d "$BASE/src/main/assets" ]; then set -- "$@" -A "$BASE/src/main/assets"; fi

# app res first: aapt gives the first -S precedence; --auto-add-overlay lets the others add resources.
# No --non-constant-id: ids stay final, so switch (v.getId()) { case R.id.x: } compiles.
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "$@" \
  -J "$GEN" -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
