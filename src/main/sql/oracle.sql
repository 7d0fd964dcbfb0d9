-- The master data (the Oracle database behind the web service's *_orcl methods) and sample rows.

create table m_district (
    DISTRICT_ID number primary key,
    DISTRICT_NAME varchar2(100)
);

create table m_block (
    BLOCK_ID number primary key,
    BLOCK_NAME varchar2(100),
    DISTRICT_ID number
);

create table m_cluster (
    CLUSTER_ID number primary key,
    CLUSTER_SHORT_NAME varchar2(100),
    BLOCK_ID number,
    RECORD_STATUS number
);

create table m_village (
    VILLAGE_ID number primary key,
    BLOCK_ID number
);

create table mp_cluster_village (
    CLUSTER_ID number,
    VILLAGE_ID number
);

create table m_cbo (
    CBO_ID number primary key,
    CBO_NAME varchar2(100),
    CBO_TYPE_ID number,
    RECORD_STATUS number,
    DISTRICT_ID number,
    BLOCK_ID number
);

create table mp_parent_cbo (
    CBO_ID number,
    PARENT_CBO_ID number,
    RECORD_STATUS number
);

create table mp_cbo_member (
    MEMBER_ID number primary key,
    CBO_ID number,
    DESIGNATION_ID number,
    RECORD_STATUS number
);

insert into m_district values (1, 'Patna'), (2, 'Gaya');
insert into m_block values (11, 'Bihta', 1), (12, 'Danapur', 1), (21, 'Bodh Gaya', 2), (22, 'Sherghati', 2);
insert into m_cluster values (111, 'Bihta North', 11, 1), (112, 'Bihta South', 11, 1),
    (121, 'Danapur East', 12, 1), (122, 'Danapur West', 12, 1),
    (211, 'Bodh Gaya East', 21, 1), (212, 'Bodh Gaya West', 21, 1),
    (221, 'Sherghati North', 22, 1), (222, 'Sherghati South', 22, 1);
insert into m_village values (1111, 11), (1121, 11), (1211, 12), (1221, 12), (2111, 21), (2121, 21), (2211, 22), (2221, 22);
insert into mp_cluster_village values (111, 1111), (112, 1121), (121, 1211), (122, 1221), (211, 2111), (212, 2121), (221, 2211), (222, 2221);

-- VOs (CBO_TYPE_ID 2) and their SHGs
insert into m_cbo values (5001, 'Durga VO', 2, 1, 1, 11), (5002, 'Laxmi VO', 2, 1, 1, 11),
    (5003, 'Saraswati VO', 2, 1, 1, 12), (5004, 'Ganga VO', 2, 1, 1, 12),
    (5005, 'Jyoti VO', 2, 1, 2, 21), (5006, 'Asha VO', 2, 1, 2, 21),
    (5007, 'Kiran VO', 2, 1, 2, 22), (5008, 'Pragati VO', 2, 1, 2, 22),
    (6001, 'Durga SHG 1', 1, 1, 1, 11), (6002, 'Durga SHG 2', 1, 1, 1, 11), (6003, 'Laxmi SHG 1', 1, 1, 1, 11);
insert into mp_parent_cbo values (6001, 5001, 1), (6002, 5001, 1), (6003, 5002, 1);
insert into mp_cbo_member values (1, 6001, 12, 1), (2, 6001, 12, 1), (3, 6002, 12, 1), (4, 6002, 3, 1), (5, 6003, 12, 1);
