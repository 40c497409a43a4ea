-- Stand-in for the ITIS database: its three tables, with only the columns that at.alletec.itis reads,
-- and a small extract of ITIS's classification of the nine species that ZooDB imports, each from its
-- kingdom down through the principal ranks, each shared ancestor once. The tsn keys are this extract's
-- own; kingdom and rank ids are ITIS's.
DROP TABLE IF EXISTS taxonomic_units, taxon_unit_types, kingdoms;

CREATE TABLE kingdoms (kingdom_id INT PRIMARY KEY, kingdom_name VARCHAR(10) NOT NULL);
CREATE TABLE taxon_unit_types (kingdom_id INT, rank_id SMALLINT, rank_name VARCHAR(15) NOT NULL, PRIMARY KEY (kingdom_id, rank_id));
CREATE TABLE taxonomic_units (tsn INT PRIMARY KEY, complete_name VARCHAR(300) NOT NULL, parent_tsn INT NOT NULL,
                              kingdom_id INT NOT NULL, rank_id SMALLINT NOT NULL, KEY (complete_name));

INSERT INTO kingdoms VALUES (3,'Plantae'), (5,'Animalia');

INSERT INTO taxon_unit_types VALUES
  (3,10,'Kingdom'), (3,30,'Division'), (3,60,'Class'), (3,100,'Order'), (3,140,'Family'), (3,180,'Genus'), (3,220,'Species'),
  (5,10,'Kingdom'), (5,30,'Phylum'), (5,40,'Subphylum'), (5,60,'Class'), (5,100,'Order'), (5,110,'Suborder'),
  (5,140,'Family'), (5,180,'Genus'), (5,220,'Species');

INSERT INTO taxonomic_units VALUES
  (1,'Animalia',0,5,10),
  (2,'Chordata',1,5,30),
  (3,'Vertebrata',2,5,40),
  (4,'Mammalia',3,5,60),
  (5,'Carnivora',4,5,100),
  (6,'Caniformia',5,5,110),
  (7,'Ailuridae',6,5,140), (8,'Ailurus',7,5,180), (9,'Ailurus fulgens',8,5,220),
  (10,'Ursidae',6,5,140), (11,'Ailuropoda',10,5,180), (12,'Ailuropoda melanoleuca',11,5,220),
  (13,'Proboscidea',4,5,100), (14,'Elephantidae',13,5,140), (15,'Loxodonta',14,5,180), (16,'Loxodonta africana',15,5,220),
  (17,'Artiodactyla',4,5,100), (18,'Hippopotamidae',17,5,140), (19,'Hippopotamus',18,5,180), (20,'Hippopotamus amphibius',19,5,220),
  (21,'Primates',4,5,100), (22,'Lemuridae',21,5,140), (23,'Lemur',22,5,180), (24,'Lemur catta',23,5,220),
  (25,'Rodentia',4,5,100), (26,'Sciuridae',25,5,140), (27,'Cynomys',26,5,180), (28,'Cynomys ludovicianus',27,5,220),
  (29,'Aves',3,5,60),
  (30,'Sphenisciformes',29,5,100), (31,'Spheniscidae',30,5,140), (32,'Spheniscus',31,5,180), (33,'Spheniscus humboldti',32,5,220),
  (34,'Passeriformes',29,5,100), (35,'Passeridae',34,5,140), (36,'Passer',35,5,180), (37,'Passer domesticus',36,5,220),
  (38,'Plantae',0,3,10),
  (39,'Tracheophyta',38,3,30),
  (40,'Magnoliopsida',39,3,60),
  (41,'Asterales',40,3,100), (42,'Asteraceae',41,3,140), (43,'Bellis',42,3,180), (44,'Bellis perennis',43,3,220);
