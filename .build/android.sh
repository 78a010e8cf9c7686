#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run in generate-sources):
# unpacks the aars Maven resolved, runs Debian's aapt (R.java for the app and every library, and the
# resource apk Robolectric reads), and makes the site server's hosts file and keys.
set -euo pipefail
base=$1
framework=$2
t=$base/target
cd "$base"

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

mkdir -p "$t/classes" "$t/test-classes" "$t/aars" "$t/generated-sources/r"
res_args=()
packages=()

# $1: the list file Maven wrote, $2: where the classes go
unpack() {
  local list=$1 into=$2 aar name dir
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt2-only syntax rewritten for aapt1, meaning unchanged
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$into" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
    echo "$dir"
  done
}

for dir in $(unpack "$t/aars.txt" "$t/classes"); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -f "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# test-only aars (androidx.test from Robolectric) are class files only
grep -v -F -f <(tr ':' '\n' < "$t/aars.txt") <(tr ':' '\n' < "$t/test-aars.txt") | paste -sd: > "$t/test-only-aars.txt" || true
unpack "$t/test-only-aars.txt" "$t/test-classes" >/dev/null

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.apk"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.aldavik.bookpptdownloadpro
EOF

# The site server (stubs/site) answers for every host the app names: a hosts file and a key pair for them.
site=$t/site-server
mkdir -p "$site"
if [ -f stubs/site/hosts.txt ]; then
  sed -e '/^\s*$/d' -e 's/^/127.0.0.1 /' stubs/site/hosts.txt > "$site/hosts"
  if [ ! -f "$site/trust.p12" ] || [ stubs/site/hosts.txt -nt "$site/trust.p12" ]; then
    rm -f "$site/server.p12" "$site/trust.p12" "$site/server.cer"
    san=$(sed -e '/^\s*$/d' -e 's/^/dns:/' stubs/site/hosts.txt | paste -sd,)
    keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 -keystore "$site/server.p12" \
      -storepass changeit -keypass changeit -alias site -dname CN=site -ext "SAN=$san" >/dev/null 2>&1
    keytool -exportcert -keystore "$site/server.p12" -storepass changeit -alias site -file "$site/server.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -storetype PKCS12 -keystore "$site/trust.p12" -storepass changeit -alias site \
      -file "$site/server.cer" >/dev/null 2>&1
  fi
fi
