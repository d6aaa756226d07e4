-- The local database the app ships (CAFPayment.db is made from this file:
--   python3 -c "import sqlite3; sqlite3.connect('CAFPayment.db').executescript(open('CAFPayment.sql').read())")
-- Districts and thanas are shown by the marketing path and profile screens; tblCafActivation keeps
-- the pending activation payment; tblUser keeps the signed-in user.
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE tblDistrict (id INTEGER PRIMARY KEY, name TEXT NOT NULL, status TEXT NOT NULL DEFAULT '1');
INSERT INTO tblDistrict VALUES (1, 'Dhaka', '1');
INSERT INTO tblDistrict VALUES (2, 'Chattogram', '1');
INSERT INTO tblDistrict VALUES (3, 'Rajshahi', '1');
INSERT INTO tblDistrict VALUES (4, 'Khulna', '1');
INSERT INTO tblDistrict VALUES (5, 'Sylhet', '1');
INSERT INTO tblDistrict VALUES (6, 'Barishal', '0');
CREATE TABLE tblThana (id INTEGER PRIMARY KEY, district_id INTEGER NOT NULL, name TEXT NOT NULL);
INSERT INTO tblThana VALUES (101, 1, 'Dhanmondi');
INSERT INTO tblThana VALUES (102, 1, 'Mirpur');
INSERT INTO tblThana VALUES (103, 1, 'Savar');
INSERT INTO tblThana VALUES (201, 2, 'Kotwali');
INSERT INTO tblThana VALUES (202, 2, 'Patiya');
INSERT INTO tblThana VALUES (203, 2, 'Hathazari');
INSERT INTO tblThana VALUES (301, 3, 'Boalia');
INSERT INTO tblThana VALUES (302, 3, 'Paba');
INSERT INTO tblThana VALUES (401, 4, 'Dumuria');
INSERT INTO tblThana VALUES (402, 4, 'Batiaghata');
INSERT INTO tblThana VALUES (501, 5, 'Beanibazar');
INSERT INTO tblThana VALUES (502, 5, 'Golapganj');
INSERT INTO tblThana VALUES (601, 6, 'Bakerganj');
CREATE TABLE tblCafActivation (id INTEGER PRIMARY KEY AUTOINCREMENT, payment_id TEXT NOT NULL, trx_id TEXT NOT NULL DEFAULT '', status INTEGER NOT NULL DEFAULT 1);
CREATE TABLE tblUser (user_id TEXT PRIMARY KEY, gender INTEGER, name TEXT, scrKey TEXT, n1_user_id TEXT, distric_id INTEGER, thana_id INTEGER, village_id INTEGER, bkash_number TEXT, bkash_verifi INTEGER);
CREATE TABLE tblStoreData (id INTEGER PRIMARY KEY, app_name TEXT, app_price INTEGER);
