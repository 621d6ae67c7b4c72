#!/bin/bash
# Installs Firebird 3 (Debian packages) when missing, starts it, sets the SYSDBA password
# to 'masterkey' and recreates /var/lib/firebird/3.0/data/rcms.fdb from schema.sql and dados.sql.
# Run as root. Safe to run again: the database is dropped and made afresh each time.
set -euo pipefail

DIR="$(cd "$(dirname "$0")" && pwd)"
DB=/var/lib/firebird/3.0/data/rcms.fdb
SEC_DB=/var/lib/firebird/3.0/system/security3.fdb
PASS=masterkey
export DEBIAN_FRONTEND=noninteractive

if ! dpkg -s firebird3.0-server firebird3.0-utils >/dev/null 2>&1; then
    apt-get update
    apt-get install -y --no-install-recommends firebird3.0-server firebird3.0-utils
fi

porta_aberta() {
    (echo > /dev/tcp/127.0.0.1/3050) >/dev/null 2>&1
}

iniciar() {
    if ! pidof /usr/sbin/firebird >/dev/null; then
        service firebird3.0 start || true
        if ! pidof /usr/sbin/fbguard >/dev/null; then
            mkdir -p /var/run/firebird3.0
            chown firebird:firebird /var/run/firebird3.0
            runuser -u firebird -- /usr/sbin/fbguard -daemon -forever -pidfile /var/run/firebird3.0/firebird.pid
        fi
    fi
    for i in $(seq 30); do
        porta_aberta && return 0
        sleep 1
    done
    echo "O servidor Firebird não respondeu na porta 3050." >&2
    exit 1
}

iniciar

if ! gsec -user SYSDBA -password "$PASS" -display >/dev/null 2>&1; then
    service firebird3.0 stop || true
    if pidof /usr/sbin/fbguard >/dev/null; then kill $(pidof /usr/sbin/fbguard) || true; fi
    for i in $(seq 15); do
        pidof /usr/sbin/firebird >/dev/null || break
        sleep 1
    done
    echo "create or alter user SYSDBA password '$PASS';" | runuser -u firebird -- isql-fb -q -user SYSDBA "$SEC_DB"
    printf 'ISC_USER=sysdba\nISC_PASSWORD="%s"\n' "$PASS" > /etc/firebird/3.0/SYSDBA.password
    chmod 0600 /etc/firebird/3.0/SYSDBA.password
    iniciar
    gsec -user SYSDBA -password "$PASS" -display >/dev/null
fi

if [ -e "$DB" ]; then
    gfix -user SYSDBA -password "$PASS" -shut single -force 0 "localhost:$DB"
    echo "drop database;" | isql-fb -q -user SYSDBA -password "$PASS" "localhost:$DB"
fi
echo "create database 'localhost:$DB' user 'SYSDBA' password '$PASS' default character set UTF8;" | isql-fb -q
isql-fb -q -bail -ch UTF8 -user SYSDBA -password "$PASS" -i "$DIR/schema.sql" "localhost:$DB"
isql-fb -q -bail -ch UTF8 -user SYSDBA -password "$PASS" -i "$DIR/dados.sql" "localhost:$DB"
echo "Banco criado: localhost:$DB"
