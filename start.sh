#!/usr/bin/env bash
# Brings the stand-in feed server up on 127.0.0.1:443 over TLS, with a certificate for banners.example
# made here and trusted by the test JVM, then starts the app (the manifest's launcher activity under
# Robolectric, printing what its screen shows), or with "test" builds and runs the tests.
cd "$(dirname "$0")"
tls=target/feedserver
mkdir -p $tls && rm -f $tls/truststore.p12
openssl req -x509 -newkey rsa:2048 -nodes -days 2 -subj /CN=banners.example \
	-addext subjectAltName=DNS:banners.example -keyout $tls/key.pem -out $tls/cert.pem 2>/dev/null
keytool -importcert -noprompt -alias feedserver -file $tls/cert.pem -keystore $tls/truststore.p12 \
	-storetype PKCS12 -storepass feedserver >/dev/null 2>&1
python3 - >/dev/null 2>&1 <<'PY' &
import functools, http.server, ssl
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory="stubs/feedserver")
server = http.server.ThreadingHTTPServer(("127.0.0.1", 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain("target/feedserver/cert.pem", "target/feedserver/key.pem")
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
PY
server=$!
sleep 1
if [ "${1:-}" = test ]; then
	mvn -B test
else
	mvn -q test -Dtest=AppStart
fi
status=$?
kill $server 2>/dev/null
exit $status
