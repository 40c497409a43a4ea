#!/bin/bash
# Stand-in for the ITIS database server: installs Debian's MariaDB where it is missing, starts it, and
# loads the ITIS extract of itis.sql into the database ITIS, which the user ITIS may only read.
# Running it again does no harm.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS ITIS;
            CREATE USER IF NOT EXISTS 'ITIS'@'%' IDENTIFIED BY '<ITIS_DB_PASSWORD>';
            GRANT SELECT ON ITIS.* TO 'ITIS'@'%';"
mariadb ITIS < itis.sql
