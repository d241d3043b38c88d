-- The server's tables, created when the database is new (H2 in Oracle mode).
-- Tables Hibernate maps follow their mappings; the others are the ones the code's own SQL names.

CREATE SEQUENCE KNTA_USERS_S START WITH 100;

CREATE TABLE KNTA_USERS (
  USER_ID NUMBER PRIMARY KEY,
  USERNAME VARCHAR2(200) NOT NULL UNIQUE,
  FIRST_NAME VARCHAR2(200),
  LAST_NAME VARCHAR2(200)
);

-- What each user may do: one row per access grant ("canViewProjects", "canEditProjects", ...).
CREATE TABLE KNTA_USER_ACCESS_GRANTS (
  USER_ID NUMBER NOT NULL REFERENCES KNTA_USERS (USER_ID),
  ACCESS_GRANT VARCHAR2(80) NOT NULL,
  PRIMARY KEY (USER_ID, ACCESS_GRANT)
);

-- The seeded users: the administrator (user 1, the server's own services run as it) and a
-- project manager.
INSERT INTO KNTA_USERS (USER_ID, USERNAME, FIRST_NAME, LAST_NAME) VALUES (1, 'admin', 'Admin', 'User');
INSERT INTO KNTA_USERS (USER_ID, USERNAME, FIRST_NAME, LAST_NAME) VALUES (2, 'pm', 'Pat', 'Manager');
INSERT INTO KNTA_USER_ACCESS_GRANTS (USER_ID, ACCESS_GRANT)
  SELECT 1, G FROM (SELECT 'canCreateProjects' G FROM DUAL UNION ALL SELECT 'canEditProjects' FROM DUAL
    UNION ALL SELECT 'canManageProjects' FROM DUAL UNION ALL SELECT 'canManageRegions' FROM DUAL
    UNION ALL SELECT 'canOverrideProjectParticipants' FROM DUAL UNION ALL SELECT 'canViewCost' FROM DUAL
    UNION ALL SELECT 'canViewProjectTypes' FROM DUAL UNION ALL SELECT 'canViewProjects' FROM DUAL
    UNION ALL SELECT 'canViewRegions' FROM DUAL);
INSERT INTO KNTA_USER_ACCESS_GRANTS (USER_ID, ACCESS_GRANT)
  SELECT 2, G FROM (SELECT 'canCreateProjects' G FROM DUAL UNION ALL SELECT 'canEditProjects' FROM DUAL
    UNION ALL SELECT 'canViewCost' FROM DUAL UNION ALL SELECT 'canViewProjects' FROM DUAL);
