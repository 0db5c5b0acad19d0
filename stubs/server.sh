#!/usr/bin/env bash
# Stand-in / local test server for the app's Parse backend.
# Usage: bash stubs/server.sh start|stop
#   start: local PostgreSQL 15 on 127.0.0.1:55432 (db "ceta") + parse-server
#          on http://127.0.0.1:1337/parse; state lives in stubs/.run/
#   stop:  stops both; never fails when nothing runs.
set -e

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$HERE/.run"
PGBIN=/usr/lib/postgresql/15/bin
PGPORT=55432
HEALTH_URL=http://127.0.0.1:1337/parse/health

# run from / so the postgres user never depends on the caller's folder
as_pg() { (cd / && runuser -u postgres -- "$@"); }

# Data folder of the cluster: .run/pg, or a /tmp folder remembered in .run/pg-dir.
pg_dir() {
  if [ -f "$RUN/pg-dir" ]; then cat "$RUN/pg-dir"; else echo "$RUN/pg"; fi
}

server_running() {
  [ -f "$RUN/server.pid" ] && kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null
}

start() {
  mkdir -p "$RUN" "$RUN/mail"

  if server_running; then
    echo "stub server already running (pid $(cat "$RUN/server.pid"))"
    exit 0
  fi
  rm -f "$RUN/server.pid"

  if [ ! -d "$HERE/node_modules" ]; then
    (cd "$HERE" && npm ci --no-audit --no-fund)
  fi

  # PostgreSQL cluster
  PGDATA="$(pg_dir)"
  if [ ! -f "$PGDATA/PG_VERSION" ]; then
    mkdir -p "$PGDATA"
    chown postgres "$PGDATA"
    chmod 700 "$PGDATA"
    if ! as_pg test -w "$PGDATA"; then
      # postgres cannot reach the folder (e.g. a parent is mode 700)
      rmdir "$PGDATA" 2>/dev/null || true
      PGDATA="$(mktemp -d /tmp/ceta-pg.XXXXXX)"
      chown postgres "$PGDATA"
      chmod 700 "$PGDATA"
      echo "$PGDATA" > "$RUN/pg-dir"
    fi
    as_pg "$PGBIN/initdb" -D "$PGDATA" -A trust -U postgres \
      --locale=C -E UTF8 >"$RUN/initdb.log" 2>&1 \
      || { cat "$RUN/initdb.log"; exit 1; }
  fi
  if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -w -t 60 -l "$PGDATA/postgres.log" \
      -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $PGDATA" start >/dev/null \
      || { tail -n 30 "$PGDATA/postgres.log"; exit 1; }
  fi
  if [ "$(as_pg "$PGBIN/psql" -h 127.0.0.1 -p $PGPORT -U postgres -d postgres -tAc \
        "SELECT 1 FROM pg_database WHERE datname = 'ceta'")" != 1 ]; then
    as_pg "$PGBIN/createdb" -h 127.0.0.1 -p $PGPORT -U postgres ceta
  fi

  # Master key, generated once
  if [ ! -s "$RUN/master-key" ]; then
    (umask 077; head -c 24 /dev/urandom | od -An -tx1 | tr -d ' \n' > "$RUN/master-key")
  fi

  # parse-server
  cd "$HERE"
  PARSE_MASTER_KEY="$(cat "$RUN/master-key")" MAIL_DIR="${MAIL_DIR:-$RUN/mail}" \
    setsid nohup node server.js >>"$RUN/server.log" 2>&1 </dev/null &
  echo $! > "$RUN/server.pid"

  for _ in $(seq 1 60); do
    if curl -fsS --max-time 2 "$HEALTH_URL" 2>/dev/null | grep -q '"ok"'; then
      echo "stub server up: http://127.0.0.1:1337/parse (pid $(cat "$RUN/server.pid"))"
      exit 0
    fi
    if ! server_running; then break; fi
    sleep 1
  done
  echo "stub server did not become healthy; last lines of $RUN/server.log:" >&2
  tail -n 20 "$RUN/server.log" >&2 || true
  kill "$(cat "$RUN/server.pid")" 2>/dev/null || true
  rm -f "$RUN/server.pid"
  exit 1
}

stop() {
  set +e
  if [ -f "$RUN/server.pid" ]; then
    pid="$(cat "$RUN/server.pid")"
    if kill "$pid" 2>/dev/null; then
      for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
      kill -9 "$pid" 2>/dev/null
    fi
    rm -f "$RUN/server.pid"
  fi
  PGDATA="$(pg_dir)"
  if [ -f "$PGDATA/postmaster.pid" ]; then
    as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null 2>&1
  fi
  echo "stub server stopped"
  return 0
}

case "$1" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
